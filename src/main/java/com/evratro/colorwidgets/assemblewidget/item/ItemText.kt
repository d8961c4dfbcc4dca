/*
 * Holds a text item's content, an alignment code and four floats defaulting to 0.5 for Gson, and
 * maps the alignment code to an Android gravity constant.
 */
package com.evratro.colorwidgets.assemblewidget.item

import android.view.Gravity
import androidx.core.view.GravityCompat
import com.google.gson.annotations.SerializedName

data class ItemText(
    @SerializedName("text") var text: String = "Color Widget",
    @SerializedName("align") var align: Int = 1, //align: 0 left, 1 center, 2 right
    @SerializedName("x") var x: Float = 0.5f,
    @SerializedName("y") var y: Float = 0.5f,
    @SerializedName("r") var r: Float = 0.5f,
    @SerializedName("s") var s: Float = 0.5f,
) {
    /**
     * Any align other than 0 or 1 yields END; START and END are relative, so right-to-left layouts
     * place them on the opposite sides.
     */
    fun getGravity(): Int {
        return when (align) {
            0 -> GravityCompat.START
            1 -> Gravity.CENTER
            else -> GravityCompat.END
        }
    }
}
