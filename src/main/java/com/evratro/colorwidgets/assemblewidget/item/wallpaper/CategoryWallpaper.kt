/*
 * Holds one wallpaper category under the JSON keys Gson reads: name, thumbnail, colour, data
 * string and item count.
 */
package com.evratro.colorwidgets.assemblewidget.item.wallpaper

import com.google.gson.annotations.SerializedName

data class CategoryWallpaper(

    @SerializedName("name")
    val name: String = "",

    @SerializedName("thumb")
    val thumb: String = "",

    @SerializedName("color")
    val color: String = "",

    @SerializedName("data")
    val data: String = "",

    @SerializedName("count")
    val count: Int = 0,

    )
