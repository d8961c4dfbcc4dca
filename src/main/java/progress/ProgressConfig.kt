package progress

import com.evratro.colorwidgets.assemblewidget.item.widget.BaseItem

/**
 * Kind 3, the system monitor widget (RAM, storage, battery). Its styles (0 to 18) are drawn by
 * RenderUtils. color1 paints the gauges and values, color2 the labels.
 */
class ProgressConfig(style: Int = 0, sizeType: Int = 0) :
    BaseItem(style, 3, sizeType, color1 = "#0A84FF,#64D2FF", color2 = "#FFFFFF", colorsBg = "#1C1C1E", weight1 = 600, weight2 = 400)
