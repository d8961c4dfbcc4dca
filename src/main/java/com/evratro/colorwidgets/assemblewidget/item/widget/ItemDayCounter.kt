/*
 * Holds the settings of a day counter widget item for Gson, with the time under the key
 * day_counter, and passes its style to BaseItem with type code 10. Text size is 0.14 for sizeType
 * 0 and 0.11 otherwise.
 */
package com.evratro.colorwidgets.assemblewidget.item.widget

import com.evratro.colorwidgets.assemblewidget.item.ItemText

import java.util.Calendar

import com.google.gson.annotations.SerializedName

class ItemDayCounter
(
    id: Int = 0,
    sizeType: Int = 0,
    scale: Float = 1f,
//    text
    color: String? = null,
    blur: Int = 0,
    font: String? = null,
    pathAvar: String? = null,
    weight1: Int = 500,
    weight2: Int = 500,
    color2 : String? = "#ffffff",
    colorsBg: String? = null,
    @SerializedName("day_counter")
    var time : Long = 0L,

    @SerializedName("itemText")
    var itemText: ItemText? = null

) : BaseItem(id , 10, sizeType, scale, if (sizeType == 0) 0.14f else 0.11f, color1 = color, weight1 = weight1, font = font, weight2 = weight2, font2 = pathAvar, color2 = color2, colorsBg =colorsBg , blur = blur){
    // The init block runs after the constructor has assigned time, so it replaces any time given
    // as an argument.
    init {
        val calendar = Calendar.getInstance()
        // The clock is moved back by 100 days first, and then the time of day is cleared. For
        // example, 15:30 on one day becomes 00:00:00.000 on the day 100 days earlier, in the
        // device's default time zone.
        calendar.add(Calendar.DAY_OF_YEAR, -100)
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        time = calendar.timeInMillis
    }
}
