package app.dialog

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.evratro.colorwidgets.assemblewidget.R
import com.evratro.colorwidgets.assemblewidget.activity.EditWidgetActivity

/**
 * Shown after a save (EditActions kind 1, anchored to the save button): says the design is saved
 * in My store; closing it runs [onClose] (EditActions kind 3 closes the editor).
 */
class PickerDialog(
    private val activity: EditWidgetActivity,
    private val anchor: View,
    private val onClose: () -> Any,
) {
    fun show() {
        if (activity.isFinishing || activity.isDestroyed) return
        AlertDialog.Builder(activity)
            .setMessage(R.string.saved)
            .setPositiveButton(android.R.string.ok) { _, _ -> onClose.invoke() }
            .setOnCancelListener { onClose.invoke() }
            .show()
    }
}
