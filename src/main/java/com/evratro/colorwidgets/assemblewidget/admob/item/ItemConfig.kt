/*
 * Names one ad slot with its on/off flag and show percentage.
 */
package com.evratro.colorwidgets.assemblewidget.admob.item

import com.google.gson.annotations.SerializedName
import java.util.Random

data class ItemConfig(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("enable")
    val enable: Boolean = false,
    @SerializedName("number")
    val number: Int = 50
){
    /**
     * nextInt(100) yields 0..99, so number 30 passes on about 30% of calls, and 0 never passes.
     */
    fun isEnabledByChance(): Boolean {
        return if (this.enable)
            (Random().nextInt(100) < this.number)
        else
            false
    }
}
