/*
 * Describes one weather icon entry by name, price, link and thumbnail, with empty or zero defaults
 * for Gson.
 */
package com.evratro.colorwidgets.assemblewidget.item

import com.google.gson.annotations.SerializedName

data class ItemIconWeather(
    @SerializedName("name") var name: String = "",
    @SerializedName("price") var price: Int = 0,
    @SerializedName("link") var link: String = "",
    @SerializedName("thumb") var thumb: String = "",
)
