package com.evratro.colorwidgets.assemblewidget.admob.item

import w7.b_2
import java.util.Random

data class ItemConfig(
    @b_2("name")
    val name: String = "",
    @b_2("enable")
    val enable: Boolean = false,
    @b_2("number")
    val number: Int = 50
){
    /**
     * number is a percent chance: 50 passes about half the time, 100 or more always.
     */
    fun isEnabledByChance(): Boolean {
        return if (this.enable)
            (Random().nextInt(100) < this.number)
        else
            false
    }
}
