/*
 * Wraps the JSON alert array, kept as untyped elements and empty by default.
 */
package com.evratro.colorwidgets.assemblewidget.database.item_weather

import com.google.gson.annotations.SerializedName

data class Alerts(
    @SerializedName("alert")
    val alert: List<Any> = listOf()
)
