package app.heart

import androidx.emoji2.text.w_2
import app.editor.ClockEditor
import app.widget.ui.TemplateView2
import com.evratro.colorwidgets.assemblewidget.custom.ViewCity
import com.evratro.colorwidgets.assemblewidget.item.ItemTimeShow
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemClock

/**
 * The city list's pick for clock slot [index] (0..3 = city1..city4): stores the city (null: "My country", the device's own) in the clock,
 * shows it in the slot's ViewCity and redraws the preview.
 */
class ClockIconCallback(
    private val index: Int,
    private val clock: ItemClock,
    private val editor: ClockEditor,
    private val container: TemplateView2,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val city = value as ItemTimeShow?
        val binding = container.binding as w_2
        val view = when (index) {
            0 -> { clock.city1 = city; binding.a }
            1 -> { clock.city2 = city; binding.b }
            2 -> { clock.city3 = city; binding.c }
            else -> { clock.city4 = city; binding.d }
        }
        (view as ViewCity).setTimeItem(city)
        editor.refreshPreview(false)
    }
}
