package app.ui2

import app.editor.ConnectionTimeoutAction
import com.evratro.colorwidgets.assemblewidget.item.ItemText

/**
 * The listener of the four sliders of a text row: index 0..3 (stepped) or 4..7 (plain) picks x, y,
 * rotation or scale of the text (index % 4 = 0 x, 1 y, 2 rotation, 3 scale); it stores the new
 * fraction and runs the row's refresh action.
 */
class TabListener(
    private val text: ItemText,
    private val action: ConnectionTimeoutAction,
    private val index: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val v = value as Float
        when (index % 4) {
            0 -> text.x = v
            1 -> text.y = v
            2 -> text.r = v
            else -> text.s = v
        }
        action.invoke()
    }
}
