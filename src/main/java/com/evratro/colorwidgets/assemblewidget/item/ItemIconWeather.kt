package com.evratro.colorwidgets.assemblewidget.item

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field has a default, so a no-argument constructor is also generated.
 */
data class ItemIconWeather(
    @b_2("name") var name: String = "",
    @b_2("price") var price: Int = 0,
    @b_2("link") var link: String = "",
    @b_2("thumb") var thumb: String = "",
)
