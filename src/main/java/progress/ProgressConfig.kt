package progress

import com.evratro.colorwidgets.assemblewidget.item.widget.BaseItem

/**
 * Kind 3, the system monitor widget (RAM, storage, battery). Its styles (0 to 18) are drawn by
 * RenderUtils. color1 paints the gauges and values, color2 the labels.
 */
class ProgressConfig(
    style: Int = 0,
    sizeType: Int = 0,
    color1: String? = "#0A84FF,#64D2FF",
    color2: String? = "#FFFFFF",
    colorsBg: String? = "#1C1C1E",
    font: String? = null,
    font2: String? = null,
    weight1: Int = 600,
    weight2: Int = 400,
) : BaseItem(style, 3, sizeType) {
    init {
        this.color1 = color1
        this.color2 = color2
        this.colorsBg = colorsBg
        this.font = font
        this.font2 = font2
        this.weight1 = weight1
        this.weight2 = weight2
    }
}
