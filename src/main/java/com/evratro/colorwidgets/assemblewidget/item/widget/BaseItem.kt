package com.evratro.colorwidgets.assemblewidget.item.widget

import com.google.gson.annotations.SerializedName
import model.SavedWidget

/**
 * Defaults shared by all widget items. toRecord keeps size and type beside the JSON. It
 * serializes the runtime object, so subclass fields are in json too.
 */
open class BaseItem(
    @SerializedName("style")
    val style: Int = 0,

    @SerializedName("type")
    val type: Int = 0,

    @SerializedName("size")
    val size: Int = 0,

    @SerializedName("alphaBg")
    var alphaBg: Float = 1.0f,

    @SerializedName("round")
    var round: Float = 0.11f,

    @SerializedName("background")
    var background: String? = null,

    @SerializedName("arr_path_bg")
    var arrPath: ArrayList<String>? = null,

    @SerializedName("clip_path")
    var isClip: Int = 1,

    @SerializedName("blur")
    var blur: Int = 0,

    @SerializedName("color_bg")
    var colorsBg: String? = null,

    @SerializedName("angle")
    var angle: Int = 0,

    @SerializedName("weight1")
    var weight1: Int = 400,

    @SerializedName("font")
    var font: String? = null,

    @SerializedName("weight2")
    var weight2: Int = 600,

    @SerializedName("font2")
    var font2: String? = null,

    @SerializedName("color_1")
    var color1: String? = null,

    @SerializedName("color_2")
    var color2: String? = null,

    @SerializedName("premium")
    var premium: Int = 0,

    @SerializedName("avatar")
    var avatar: String? = null,

    @SerializedName("pathAvar")
    var pathAvar: ArrayList<String>? = null,

    @SerializedName("pathIcon")
    var pathIcon: ArrayList<String>? = null,
) {
    /**
     * Clipping is on by default (isClip = 1), and this turns it off.
     */
    fun resetClip() {
        isClip = 0
    }

    // The names the renderers read the two fonts and colour lists by: primary = font/weight1/color1, secondary = font2/weight2/color2.
    fun primaryFontName(): String? = font
    fun primaryFontWeight(): Int = weight1
    fun secondaryFontName(): String? = font2
    fun secondaryFontWeight(): Int = weight2
    fun primaryColors(): String = color1.orEmpty()
    fun secondaryColors(): String = color2.orEmpty()

    // The names the preview (PreviewText) reads the outline by: size ratio, mask paths and corner round.
    val ratio: Int get() = size
    val pathList: ArrayList<String>? get() = arrPath
    val altPathList: ArrayList<String>? get() = pathAvar
    val shapeStyle: Float get() = round

    /**
     * The record the editor saves for this design (a new save_table row; the editor opened for
     * launcher widget [widgetId] refreshes that widget after the save).
     */
    fun createWidget(widgetId: Int): SavedWidget = toRecord(0)

    // Serializes this item to JSON and wraps it in a record for storage
    fun toRecord(id: Int = 0): SavedWidget = SavedWidget(
        id = id,
        size = size,
        type = type,
        premium = premium,
        time = System.currentTimeMillis(),
        thumbnail = "",
        json = com.google.gson.Gson().toJson(this),
    )
}
