/*
 * Weather condition text, icon and numeric code read from JSON; only code is mutable.
 */
package com.evratro.colorwidgets.assemblewidget.database.item_weather

import com.google.gson.annotations.SerializedName

data class Condition(
    @SerializedName("text")
    val text: String = "",
    @SerializedName("icon")
    val icon: String = "",
    @SerializedName("code")
    var code: Int = 0,
)
