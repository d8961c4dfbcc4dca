/*
 * Holds one wallpaper's thumbnail and large image strings under the keys img_thumb and img_large.
 */
package com.evratro.colorwidgets.assemblewidget.item.wallpaper

import com.google.gson.annotations.SerializedName

data class ItemWallpaper(
    @SerializedName("img_thumb")
    val imgThumb: String = "",

    @SerializedName("img_large")
    val imgLarge: String = ""
)
