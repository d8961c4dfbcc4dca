package app.picker

import android.view.View

/** A click that runs an action (kind 17 of the merged click listeners: the "see all" of a font row). */
class PickerClickListener(private val action: () -> Any?, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        action.invoke()
    }
}
