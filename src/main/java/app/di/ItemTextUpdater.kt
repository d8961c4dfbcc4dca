/*
 * Callback that applies a picked value to a TestActivity: it shows the value in a binding text
 * view, stores item.toRecord() as the activity's item and refreshes the preview, writing into the
 * ItemDayCounter only for string values.
 */
package app.di

import com.evratro.colorwidgets.assemblewidget.TestActivity
import com.evratro.colorwidgets.assemblewidget.item.ItemTimeShow
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemDayCounter

// kind 0 and 1 update the two text fields, any other kind updates the location.
class ItemTextUpdater(
    private val kind: Int,
    private val activity: TestActivity,
    private val item: ItemDayCounter
) : (Any?) -> Unit {
    /**
     * This constructor fixes kind at 2, so the callback expects a nullable ItemTimeShow.
     */
    constructor(activity: TestActivity, item: ItemDayCounter) : this(2, activity, item)

    override fun invoke(p1: Any?) = when (kind) {
        0 -> {
            val font = p1 as String
            item.font = font
            activity.binding.e.text = font
            activity.item = item.toRecord()
            activity.refreshPreview()
            Unit
        }

        1 -> {
            val font = p1 as String
            item.font2 = font
            activity.binding.f.text = font
            activity.item = item.toRecord()
            activity.refreshPreview()
            Unit
        }

        else -> {
            // A null zone shows the fallback label; this branch never changes the item itself.
            val zone = p1 as ItemTimeShow?
            activity.binding.d.text = zone?.shortname ?: "My Location"
            activity.item = item.toRecord()
            activity.refreshPreview()
            Unit
        }
    }
}
