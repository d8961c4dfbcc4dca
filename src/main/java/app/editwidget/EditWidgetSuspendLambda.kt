/*
 * Pushes a freshly loaded list into one part of the activity's current editor, chosen by an
 * integer state. States 0, 1, 4 and 5 hand the list to pickers or fill a city or icon list. States
 * 2, 3 and any other value replace an adapter's backing list and animate the change with DiffUtil.
 * Those branches compute the diff against the old contents first, then swap the contents in place,
 * then dispatch updates.
 */
package app.editwidget

import androidx.recyclerview.widget.DiffUtil
import app.editor.ClockEditor
import app.editor.IconWeatherEditor
import com.evratro.colorwidgets.assemblewidget.activity.EditWidgetActivity
import java.util.Collections
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import ui.adapter.IconDiffCallback
import ui.adapter.ListDiffCallback

/**
 * Coroutine body run by [EditWidgetActivity] once a list of items has been loaded;
 * [state] selects which part of the activity's current editor receives [items].
 */
class EditWidgetSuspendLambda(
    val activity: EditWidgetActivity,
    val items: ArrayList<Any?>,
    private val state: Int
) : suspend (CoroutineScope) -> Unit {

    /** The loader's call form (activity, list, completion, state); the completion is unused. */
    @Suppress("UNCHECKED_CAST")
    constructor(activity: EditWidgetActivity, items: ArrayList<*>, completion: Continuation<*>?, state: Int) :
        this(activity, items as ArrayList<Any?>, state)

    /** The untagged form, list first, is the weather-icon state 3. */
    @Suppress("UNCHECKED_CAST")
    constructor(items: ArrayList<*>, activity: EditWidgetActivity, completion: Continuation<*>?) :
        this(activity, items as ArrayList<Any?>, 3)

    override suspend fun invoke(scope: CoroutineScope) {
        // Each branch reads activity.baseEdit afresh, and states 3 and 4 cast it to a specific
        // editor type, so any other editor in those states throws ClassCastException.
        when (state) {
            0 -> {
                val editor = activity.baseEdit
                // A picker that is null in the current editor is skipped, so an editor with only
                // one font slot gets one update.
                editor.font1Picker?.updateItems(items)
                editor.font2Picker?.updateItems(items)
            }

            1 -> {
                val editor = activity.baseEdit
                editor.color1Picker?.updateItems(items)
                editor.color2Picker?.updateItems(items)
                editor.backgroundColorPicker?.updateItems(items)
            }

            2 -> {
                val editor = activity.baseEdit
                val mutableItems = items.toMutableList()
                // Shuffling a copy keeps items in its loaded order while the photo picker shows a
                // random order.
                Collections.shuffle(mutableItems)
                val adapter = editor.photoPicker
                if (adapter != null) {
                    val current = adapter.items
                    // The diff is calculated while current still holds the old photos; clearing
                    // first would make every row look newly inserted.
                    val diff = DiffUtil.calculateDiff(ListDiffCallback(current as ArrayList<Any?>, ArrayList(mutableItems), 1))
                    current.clear()
                    // The first slot is a placeholder entry
                    current.add(null)
                    current.addAll(mutableItems)
                    diff.dispatchUpdatesTo(adapter)
                }
            }

            3 -> {
                val items = items
                // The shadowing name still refers to the same list, so the leading null goes into
                // this instance's items too: a three-icon list becomes four entries with null at
                // index 0.
                items.add(0, null as Any?)
                val editor = activity.baseEdit
                val adapter = (editor as IconWeatherEditor).iconStyle
                val current = adapter.items
                val diff = DiffUtil.calculateDiff(ListDiffCallback(current, items, 0))
                current.clear()
                current.addAll(items)
                diff.dispatchUpdatesTo(adapter)
            }

            4 -> {
                val editor = activity.baseEdit
                val cities = (editor as ClockEditor).cities
                // Cleared and refilled in place, so any code holding this list reference sees the
                // new cities.
                cities.clear()
                // The first slot is a placeholder entry
                cities.add(null)
                cities.addAll(items)
            }

            5 -> {
                val editor = activity.baseEdit
                editor.updateIconList(items)
            }

            else -> {
                // Any state other than 0 to 5 lands here and refreshes the icon picker through
                // IconDiffCallback. It keeps the same order: diff, clear, refill, dispatch.
                val editor = activity.baseEdit
                val iconPicker = editor.iconPicker
                if (iconPicker != null) {
                    val current = iconPicker.items
                    val iconList = items
                    val diff = DiffUtil.calculateDiff(IconDiffCallback(current, iconList, 1))
                    current.clear()
                    current.addAll(iconList)
                    diff.dispatchUpdatesTo(iconPicker)
                }
            }
        }
    }
}
