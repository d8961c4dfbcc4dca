/*
 * Holds the weather widget's icon style for Gson and passes type code 1 to BaseItem, with Roboto
 * for both fonts and #ffffff for color2 and colorsBg.
 */
package com.evratro.colorwidgets.assemblewidget.item.widget

import com.google.gson.annotations.SerializedName

class ItemWeather
(
    id: Int = 0,
    sizeType: Int = 0,
    scale: Float = 1f,
    size: Float = 0.11f,
    blur: Int = 0,

    @SerializedName("styleIcon")
    var styleIcon : String? = null,

) : BaseItem(id , 1, sizeType, scale, size, font = "Roboto", font2 = "Roboto", color2 = "#ffffff", colorsBg = "#ffffff", blur = blur)
