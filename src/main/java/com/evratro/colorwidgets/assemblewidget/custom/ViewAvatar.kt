package com.evratro.colorwidgets.assemblewidget.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * A contact's round avatar: the loaded photo, or, when initials is set, the initials drawn in
 * white over the image (the bg_no_contact circle), centred and sized to the view.
 */
class ViewAvatar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {

    /** The letters drawn over the image; null draws none. */
    @JvmField
    var initials: String? = null

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        isFakeBoldText = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val text = initials
        if (text.isNullOrEmpty()) return
        textPaint.textSize = minOf(width, height) * 0.4f
        // The baseline is moved down by half the glyph box so the letters sit in the middle.
        val y = height / 2f - (textPaint.descent() + textPaint.ascent()) / 2f
        canvas.drawText(text.uppercase(), width / 2f, y, textPaint)
    }
}
