package dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.evratro.colorwidgets.assemblewidget.item.ItemTimeShow

/**
 * Picks a place for the test screen: one of [data] (answered as its ItemTimeShow) or "My Location"
 * (answered as null).
 */
class PickerDialog(
    private val activity: Activity,
    private val data: List<ItemTimeShow>,
    private val callback: (Any?) -> Unit
) {
    fun show() {
        val names = ArrayList<String>()
        names.add("My Location")
        data.forEach { names.add(it.shortname) }
        AlertDialog.Builder(activity)
            .setItems(names.toTypedArray()) { _, which -> callback.invoke(if (which == 0) null else data[which - 1]) }
            .show()
    }
}
