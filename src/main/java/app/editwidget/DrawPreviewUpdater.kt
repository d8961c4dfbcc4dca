/*
 * Forwards a picked value to the drawing preview: mode 0 expects a String for setColors, and other
 * modes expect a Float for setStroke. Any other type throws ClassCastException, and the result is
 * always Unit.
 */
package app.editwidget

import com.evratro.colorwidgets.assemblewidget.activity.DrawActivity

class DrawPreviewUpdater(private val activity: DrawActivity, private val mode: Int) : (Any?) -> Any {

    override fun invoke(v: Any?): Any {
        when (mode) {
            0 -> {
                val dp = v as String
                activity.binding.preview.setColors(dp)
            }

            else -> {
                val dp = v as Float
                activity.binding.preview.setStroke(dp)
            }
        }
        return Unit
    }
}
