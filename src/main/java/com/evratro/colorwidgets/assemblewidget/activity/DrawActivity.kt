/*
 * Sets up the drawing screen in onCreate. It decodes the note and gives its size and strokes to
 * ImagePreviewDraw. Then it wires a horizontal colour list, a stroke seekbar and an alpha slider,
 * each seeded from the draw view's current value and reporting through DrawPreviewUpdater or
 * SliderListener. Undo, redo and done go to DrawActionClickListener modes 0, 1 and 2, and back
 * only finishes. The two PreviewLoader jobs launch last, so binding, adapter and baseItem are
 * already set when they run.
 */
package com.evratro.colorwidgets.assemblewidget.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.editwidget.DrawActionClickListener
import app.editwidget.DrawPreviewUpdater
import app.editwidget.ItemNoteListTypeToken
import app.editwidget.PreviewLoader
import app.editwidget.SliderListener
import com.evratro.colorwidgets.assemblewidget.R
import com.evratro.colorwidgets.assemblewidget.custom.ImagePreviewDraw
import com.evratro.colorwidgets.assemblewidget.custom.SeekbarSize
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemNote
import com.google.android.material.slider.Slider
import com.google.gson.Gson
import kotlinx.coroutines.launch
import ui.adapter.SelectionAdapter

/**
 * The drawing screen of the note widget. EditActions starts it with the note as JSON under
 * "data_intent"; the user draws strokes over the rendered note (previewImage) in the chosen colour,
 * stroke and alpha, with undo and redo; done returns the strokes as JSON under "data_intent".
 */
class DrawActivity : AppCompatActivity() {

    /**
     * preview and previewDraw receive the same ImagePreviewDraw instance (see onCreate).
     */
    class Binding(
        @JvmField val root: View,
        @JvmField val preview: ImagePreviewDraw,
        @JvmField val previewDraw: View,
        @JvmField val previewImage: View,
    )

    /** The colour list; PreviewLoader's colour list (q_2 case 2) arrives through setData. */
    class ColorList(@JvmField val selection: SelectionAdapter) {
        /**
         * Replaces the adapter's items with the given list.
         */
        fun setData(list: ArrayList<*>) = selection.updateItems(list)
    }

    /**
     * binding, adapter and baseItem are lateinit and are assigned in onCreate before either loader
     * is launched.
     */
    lateinit var binding: Binding
    lateinit var adapter: ColorList
    lateinit var baseItem: ItemNote

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_draw, null)
        setContentView(root)
        val draw = root.findViewById<ImagePreviewDraw>(R.id.im_draw)
        binding = Binding(root, draw, draw, root.findViewById(R.id.im_preview))
        baseItem = try {
            // Any exception from Gson gives null here, and so does a missing extra. The elvis then
            // substitutes a default ItemNote, so baseItem is never null.
            Gson().fromJson<ItemNote>(intent.getStringExtra("data_intent"), ItemNoteListTypeToken().type)
        } catch (e: Exception) {
            null
        } ?: ItemNote()
        draw.setData(baseItem.size, baseItem.arrDraw, true)

        // The list starts on the draw view's current colour. A picked colour goes to
        // DrawPreviewUpdater mode 0.
        val colors = SelectionAdapter(0, draw.color, DrawPreviewUpdater(this, 0))
        adapter = ColorList(colors)
        val list = root.findViewById<RecyclerView>(R.id.rv_color)
        list.adapter = colors
        list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        val stroke = root.findViewById<SeekbarSize>(R.id.v_size)
        // The seekbar starts at the draw view's current stroke, and changes go to
        // DrawPreviewUpdater mode 1.
        stroke.setPos(draw.stroke)
        stroke.setCallback(DrawPreviewUpdater(this, 1))
        val alpha = root.findViewById<Slider>(R.id.slider_alpha)
        // The slider works in hundredths of draw.alpha, so an alpha of 0.5 shows as 50.
        alpha.value = draw.alpha * 100f
        alpha.addOnSliderTouchListener(SliderListener(this, 0))

        root.findViewById<View>(R.id.im_undo).setOnClickListener(DrawActionClickListener(this, 0))
        root.findViewById<View>(R.id.im_redo).setOnClickListener(DrawActionClickListener(this, 1))
        root.findViewById<View>(R.id.tv_done).setOnClickListener(DrawActionClickListener(this, 2))
        root.findViewById<View>(R.id.im_back).setOnClickListener { finish() }

        // The loaders run in separate coroutines, so neither waits for the other.
        lifecycleScope.launch { PreviewLoader(this@DrawActivity, 1).load() }
        lifecycleScope.launch { PreviewLoader(this@DrawActivity, 3).load() }
    }
}
