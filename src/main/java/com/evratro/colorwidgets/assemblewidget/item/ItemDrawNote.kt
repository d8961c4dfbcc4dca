package com.evratro.colorwidgets.assemblewidget.item

import android.graphics.LinearGradient
import android.graphics.PointF
import android.graphics.Shader
import com.bumptech.glide.f_2
import com.google.gson.annotations.SerializedName as b_2
import java.util.ArrayList

data class ItemDrawNote(
    @b_2("arr_point") var arrPoint: ArrayList<PointF> = arrayListOf(),
    @b_2("colors") var colors: String = "#000000",
    @b_2("alpha") var alpha: Float = 1f,
    @b_2("stroke") var stroke: Float = 0.4f,
    @Transient @JvmField var shader: Shader? = null
) {
    fun addPoint(x: Float, y: Float) {
        arrPoint.add(PointF(x, y))
    }

    fun updateGradient(width: Float, height: Float) {
        val cs = f_2.f0(colors)
        // The gradient runs diagonally from a fifth of the width at the top to four fifths at the
        // bottom. Null positions space the colours evenly, and CLAMP repeats the end colours
        // outside that span.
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
