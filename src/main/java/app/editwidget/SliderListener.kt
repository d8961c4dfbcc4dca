/*
 * Slider listener that acts only when a drag ends, and kind chooses the target. Kind 0 sets the
 * draw preview's paint alpha, kind 1 snaps a ViewSeekbar to its centre, and other kinds pass a
 * scaled value to an Int callback.
 */
package app.editwidget

import com.google.android.material.slider.Slider.OnSliderTouchListener
import com.bumptech.glide.d_2
import com.google.android.material.slider.Slider
import com.evratro.colorwidgets.assemblewidget.activity.DrawActivity
import com.evratro.colorwidgets.assemblewidget.custom.ImagePreviewDraw
import com.evratro.colorwidgets.assemblewidget.custom.ViewSeekbar
import kotlin.math.abs

class SliderListener(private val target: Any, private val kind: Int) : OnSliderTouchListener {
    override fun onStartTrackingTouch(slider: Slider) = Unit

    override fun onStopTrackingTouch(slider: Slider) {
        when (kind) {
            0 -> {
                ((target as DrawActivity).binding.previewDraw as ImagePreviewDraw).setAlphaPaint(
                    d_2.g(slider.value / 100, 0f, 1f)
                )
            }
            1 -> {
                val clamp = (target as ViewSeekbar)
                // Snapping needs snapToCenter to be on and the value to be within 5 of 50. So 46
                // becomes 50, while 44 stays as it is.
                if (clamp.snapToCenter && abs(slider.value - 50) <= 5f) {
                    (clamp.binding.slider as Slider).value = 50f
                }
            }
            else -> {
                // The value is increased by one, multiplied by 100 and truncated, so 2.5 gives
                // 350. The cast to a function type is unchecked, so a target of the wrong type
                // only throws when invoked.
                @Suppress("UNCHECKED_CAST")
                (target as (Int) -> Unit).invoke(((slider.value + 1) * 100).toInt())
            }
        }
    }
}
