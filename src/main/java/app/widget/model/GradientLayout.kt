package app.widget.model

import com.evratro.colorwidgets.assemblewidget.item.widget.BaseItem

/**
 * Kind 4, the calendar widget. Its styles (0 to 20: month grids, day and date tiles, agendas,
 * weather tiles) are drawn by WidgetDrawing. color1 paints the main text, color2 the secondary
 * text.
 */
class GradientLayout(
    style: Int = 0,
    sizeType: Int = 0,
    color1: String? = "#FFFFFF",
    color2: String? = "#FF3B30",
    colorsBg: String? = "#1C1C1E",
    font: String? = null,
    font2: String? = null,
    weight1: Int = 600,
    weight2: Int = 400,
) : BaseItem(style, 4, sizeType) {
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
