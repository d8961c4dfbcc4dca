/*
 * Holds the settings of a photo widget item for Gson: a list of photo strings, a count and the
 * text settings. It always passes id 0, type code 5 and color1 #C9C9C9 to BaseItem.
 */
package com.evratro.colorwidgets.assemblewidget.item.widget

import com.evratro.colorwidgets.assemblewidget.item.ItemText

import com.google.gson.annotations.SerializedName

/**
 * No colorsBg is taken or forwarded, so BaseItem keeps its own default for it.
 */
class ItemPhoto(
    sizeType: Int = 0,
    blur : Int = 0,
    scale: Float = 1f,
//    text
    size :Float = 0.11f,
    font : String = "Roboto",
    weight1: Int = 400,
    color2 : String? = "#ffffff",

    @SerializedName("arrPhotos")
    var arrPhotos : java.util.ArrayList<String> = java.util.ArrayList(),

    @SerializedName("count")
    var count : Int = 0,

    @SerializedName("itemText")
    var itemText: ItemText = ItemText()

) : BaseItem(0 , 5, sizeType, scale, size, color1 = "#C9C9C9", weight1 = weight1, font = font, color2 = color2, blur = blur)
