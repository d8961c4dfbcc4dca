package app.widget.model

import com.evratro.colorwidgets.assemblewidget.item.widget.BaseItem

/**
 * Kind 7, the battery widget. Its styles (0 to 15) are drawn by DefaultItems: rings, arcs, bars
 * and gauges of the battery level, some with the battery temperature in the weather unit or the
 * forecast beside it. color1 paints the level and the main text, color2 the labels.
 */
class GradientStyle(style: Int = 0, sizeType: Int = 0) :
    BaseItem(style, 7, sizeType, color1 = "#34C759,#A8F0B8", color2 = "#FFFFFF", colorsBg = "#1C1C1E", weight1 = 600, weight2 = 400)
