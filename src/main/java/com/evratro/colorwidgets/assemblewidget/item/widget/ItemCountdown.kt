/*
 * Holds the settings of a countdown widget item, which Gson reads and writes with the time under
 * the key countdown and the text settings under itemText. Its style values go to BaseItem with
 * type code 9.
 */
package com.evratro.colorwidgets.assemblewidget.item.widget

import com.evratro.colorwidgets.assemblewidget.item.ItemText

import com.google.gson.annotations.SerializedName

/**
 * Text size is 0.14 when sizeType is 0 and 0.11 for any other sizeType. Color is passed on as
 * color1 and pathAvar as font2.
 */
class ItemCountdown
(
    id: Int = 0,
    sizeType: Int = 0,
    scale: Float = 1f,
//    orther
    color: String? = null,
    blur: Int = 0,
    font: String? = null,
    pathAvar: String? = null,
    weight1: Int = 600,
    weight2: Int = 400,
    color2 : String? = "#ffffff",
    colorsBg: String? = null,

    @SerializedName("countdown")
    var time : Long = 0L,

    @SerializedName("itemText")
    var itemText: ItemText? = null

) : BaseItem(id , 9, sizeType, scale, if (sizeType == 0) 0.14f else 0.11f, color1 = color, weight1 = weight1, font = font, weight2 = weight2, font2 = pathAvar, color2 = color2, colorsBg = colorsBg, blur = blur)
