package com.evratro.colorwidgets.assemblewidget

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.di.TestClickListener
import app.di.TestLongClickListener
import app.di.loadPreview
import com.evratro.colorwidgets.assemblewidget.custom.test.LayoutTest
import com.evratro.colorwidgets.assemblewidget.item.ItemTimeShow
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemClock
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemDayCounter
import kotlinx.coroutines.launch
import model.SavedWidget

/**
 * The developer screen (activity_test), started by its intent only: a day-counter preview drawn by
 * ClockDrawHelper at 900 px, redrawn when a font (e, f), the place (d) or a test slider (c)
 * changes. A long press on the preview opens MainActivity.
 */
class TestActivity : Hilt_TestActivity() {

    /** The views of activity_test, under the names the listeners use. */
    class Binding(
        @JvmField val a: View,
        @JvmField val b: ImageView,
        @JvmField val c: LayoutTest,
        @JvmField val d: TextView,
        @JvmField val e: TextView,
        @JvmField val f: TextView
    )

    companion object {
        @JvmField
        val stable = 0
    }

    lateinit var binding: Binding
    lateinit var item: SavedWidget
    var isLoading = false

    /** The font files offered for font 1 and font 2 (assets fonts/). */
    @JvmField val inputDialogData = ArrayList<String>()

    /** The places offered besides "My Location". */
    @JvmField val pickerDialogData = ArrayList<ItemTimeShow>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_test, null)
        setContentView(root)
        binding = Binding(
            root,
            root.findViewById(R.id.im_preview),
            root.findViewById(R.id.layout_test),
            root.findViewById(R.id.tv_location),
            root.findViewById(R.id.tv_font1),
            root.findViewById(R.id.tv_font2)
        )
        BaseLibActivity.applyEdgeToEdgeInsets(this, root)
        inputDialogData.addAll(assets.list("fonts").orEmpty())
        val cities = ItemClock().apply { setDefaultCities() }
        listOfNotNull(cities.city1, cities.city2, cities.city3, cities.city4).forEach { pickerDialogData.add(it) }

        val counter = ItemDayCounter()
        item = counter.toRecord()
        binding.e.setOnClickListener(TestClickListener(0, this, counter))
        binding.f.setOnClickListener(TestClickListener(1, this, counter))
        binding.d.setOnClickListener(TestClickListener(2, this, counter))
        binding.b.setOnLongClickListener(TestLongClickListener(this))
        binding.c.onValueChanged = { refreshPreview() }
        refreshPreview()
    }

    /** Draws the preview again unless a drawing is under way. */
    fun refreshPreview() {
        if (isLoading) return
        isLoading = true
        lifecycleScope.launch { loadPreview() }
    }
}
