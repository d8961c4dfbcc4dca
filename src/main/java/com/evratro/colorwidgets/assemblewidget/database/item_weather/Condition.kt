package com.evratro.colorwidgets.assemblewidget.database.item_weather

import com.google.gson.annotations.SerializedName as b_2

/**
 * code is a var, the only field here that can change after creation.
 */
data class Condition(
    @b_2("text")
    val text: String = "",
    @b_2("icon")
    val icon: String = "",
    @b_2("code")
    var code: Int = 0,
)
