package app.widget.model

import com.evratro.colorwidgets.assemblewidget.item.widget.BaseItem

/**
 * Kind 7, the battery widget. Its styles (0 to 15) are drawn by DefaultItems: rings, arcs, bars
 * and gauges of the battery level, some with the battery temperature in the weather unit or the
 * forecast beside it. color1 paints the level and the main text, color2 the labels.
 */
class GradientStyle(
    style: Int = 0,
    sizeType: Int = 0,
    color1: String? = "#34C759,#A8F0B8",
    color2: String? = "#FFFFFF",
    colorsBg: String? = "#1C1C1E",
    font: String? = null,
    font2: String? = null,
    weight1: Int = 600,
    weight2: Int = 400,
) : BaseItem(style, 7, sizeType) {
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
