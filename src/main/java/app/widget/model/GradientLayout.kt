package app.widget.model

import com.evratro.colorwidgets.assemblewidget.item.widget.BaseItem

/**
 * Kind 4, the calendar widget. Its styles (0 to 20: month grids, day and date tiles, agendas,
 * weather tiles) are drawn by WidgetDrawing. color1 paints the main text, color2 the secondary
 * text.
 */
class GradientLayout(style: Int = 0, sizeType: Int = 0) :
    BaseItem(style, 4, sizeType, color1 = "#FFFFFF", color2 = "#FF3B30", colorsBg = "#1C1C1E", weight1 = 600, weight2 = 400)
