/*
 * Holds the settings of a note widget item for Gson: its text settings, an optional list of
 * ItemDrawNote entries under arr_draw, and a sticker index. The item is passed to BaseItem with
 * type code 6 and a fixed text size argument. getStickerDrawable turns the stored sticker index
 * into a drawable resource when the note is shown.
 */
package com.evratro.colorwidgets.assemblewidget.item.widget

import android.content.Context
import android.graphics.drawable.Drawable

import com.evratro.colorwidgets.assemblewidget.R
import com.evratro.colorwidgets.assemblewidget.item.ItemDrawNote
import com.evratro.colorwidgets.assemblewidget.item.ItemText

import com.google.gson.annotations.SerializedName

/**
 * sizeType comes before id here, unlike the other widget items, so positional callers must keep
 * this order.
 */
class ItemNote
(
    sizeType: Int = 0,
    id: Int = 0,
    blur : Int = 0,
    scale: Float = 1f,
//   text
    color: String? = "#C9C9C9",
    size : Float = 0.14f,
    font : String = "Roboto",
    weight1: Int = 400,
    color2 : String? = "#ffffff",

    colorsBg: String? = null,

    @SerializedName("itemText")
    var itemText: ItemText = ItemText().apply {
        // The default ItemText is built with s set to 0.15 and align set to 0 instead of the
        // ItemText defaults.
        s = 0.15f
        align = 0
    },

    @SerializedName("arr_draw")
    var arrDraw : ArrayList<ItemDrawNote>? = null,

    @SerializedName("sticker")
    var sticker : Int = -1,

) : BaseItem(id , 6, sizeType, scale, size, color1 = color, weight1 = weight1, font = font, color2 = color2, colorsBg = colorsBg, blur = blur) {
    // Gives null when sticker is -1. Indexes 0 through 24 map to sticker_1 through sticker_25, so
    // index n loads sticker_(n+1); for example, 3 loads sticker_4.
    fun getStickerDrawable(context: Context): Drawable? {
        if (sticker == -1) return null
        when (sticker) {
            0 -> return context.getDrawable(R.drawable.sticker_1)
            1 -> return context.getDrawable(R.drawable.sticker_2)
            2 -> return context.getDrawable(R.drawable.sticker_3)
            3 -> return context.getDrawable(R.drawable.sticker_4)
            4 -> return context.getDrawable(R.drawable.sticker_5)
            5 -> return context.getDrawable(R.drawable.sticker_6)
            6 -> return context.getDrawable(R.drawable.sticker_7)
            7 -> return context.getDrawable(R.drawable.sticker_8)
            8 -> return context.getDrawable(R.drawable.sticker_9)
            9 -> return context.getDrawable(R.drawable.sticker_10)
            10 -> return context.getDrawable(R.drawable.sticker_11)
            11 -> return context.getDrawable(R.drawable.sticker_12)
            12 -> return context.getDrawable(R.drawable.sticker_13)
            13 -> return context.getDrawable(R.drawable.sticker_14)
            14 -> return context.getDrawable(R.drawable.sticker_15)
            15 -> return context.getDrawable(R.drawable.sticker_16)
            16 -> return context.getDrawable(R.drawable.sticker_17)
            17 -> return context.getDrawable(R.drawable.sticker_18)
            18 -> return context.getDrawable(R.drawable.sticker_19)
            19 -> return context.getDrawable(R.drawable.sticker_20)
            20 -> return context.getDrawable(R.drawable.sticker_21)
            21 -> return context.getDrawable(R.drawable.sticker_22)
            22 -> return context.getDrawable(R.drawable.sticker_23)
            23 -> return context.getDrawable(R.drawable.sticker_24)
            24 -> return context.getDrawable(R.drawable.sticker_25)
            else -> {
                return context.getDrawable(R.drawable.sticker_26)
            }
        }
    }
}
