/*
 * Stand-in for the state of the QuadFlask colour picker's ColorPickerDialogBuilder (no registry
 * serves the library): the wheel and its two sliders.
 */
package pickerdialog

import colorpicker.ColorPickerView
import slider.AlphaSlider
import slider.LightnessSlider

class PickerHolder(val kind: Int) {
    @JvmField var wheel: ColorPickerView? = null
    @JvmField var lightnessSlider: LightnessSlider? = null
    @JvmField var alphaSlider: AlphaSlider? = null
}
