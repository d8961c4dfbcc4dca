package com.evratro.colorwidgets.assemblewidget.database.item_weather

import com.google.gson.annotations.SerializedName as b_2

/**
 * Alert items are untyped; an absent key gives an empty list.
 */
data class Alerts(
    @b_2("alert")
    val alert: List<Any> = listOf()
)
