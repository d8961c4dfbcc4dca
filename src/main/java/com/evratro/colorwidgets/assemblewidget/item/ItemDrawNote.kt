/*
 * Holds one drawn stroke as its points, color string, alpha and stroke width under Gson names; the
 * shader is transient, so it is never serialized and stays null until updateGradient builds it.
 */
package com.evratro.colorwidgets.assemblewidget.item

import android.graphics.LinearGradient
import android.graphics.PointF
import android.graphics.Shader
import com.bumptech.glide.f_2
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class ItemDrawNote(
    @SerializedName("arr_point") var arrPoint: ArrayList<PointF> = arrayListOf(),
    @SerializedName("colors") var colors: String = "#000000",
    @SerializedName("alpha") var alpha: Float = 1f,
    @SerializedName("stroke") var stroke: Float = 0.4f,
    @Transient @JvmField var shader: Shader? = null
) {
    fun addPoint(x: Float, y: Float) {
        arrPoint.add(PointF(x, y))
    }

    /**
     * The gradient runs from (width/5, 0) to (4*width/5, height), so a 100x50 area gets (20,0) to
     * (80,50), with end colors clamped beyond those points.
     */
    fun updateGradient(width: Float, height: Float) {
        val cs = f_2.f0(colors)
        shader = LinearGradient(
            width / 5,
            0f,
            4 * width / 5,
            height,
            cs.toIntArray(),
            null,
            Shader.TileMode.CLAMP

        )
    }
}
