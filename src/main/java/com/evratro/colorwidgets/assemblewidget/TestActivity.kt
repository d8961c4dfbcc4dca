package com.evratro.colorwidgets.assemblewidget

import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.di.TestClickListener
import app.di.TestLongClickListener
import app.di.loadPreview
import app.editwidget.StringListExtraTypeToken
import app.runtime.TaskRunner
import app.widget.clock.ClockDrawHelper
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.gson.Gson
import com.evratro.colorwidgets.assemblewidget.custom.test.LayoutTest
import com.evratro.colorwidgets.assemblewidget.item.ItemTimeShow
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemClock
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemDayCounter
import kotlinx.coroutines.launch
import listener.SuccessListener
import model.SavedWidget
import solar.ActionLambda
import widget.render.FailureCallback

/**
 * The developer screen (activity_test), started by its intent only: a day-counter preview drawn by
 * ClockDrawHelper at 900 px, redrawn when a font (e, f), the place (d) or a test slider (c)
 * changes. With the location permission, Play services' fix (a fresh one, else the last known:
 * TaskRunner kind 1) goes to ActionLambda kind 11, which names the place (d) and redraws. A long
 * press on the preview opens MainActivity.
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

    /** The font names offered for font 1 and font 2 (assets font.json, as the editor reads them). */
    @JvmField val inputDialogData = ArrayList<String>()

    /** The places offered besides "My Location". */
    @JvmField val pickerDialogData = ArrayList<ItemTimeShow>()

    private val locationRequest = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) {
            val client = LocationServices.getFusedLocationProviderClient(this)
            client.getCurrentLocation(Priority.PRIORITY_BALANCED_POWER_ACCURACY, null)
                .addOnSuccessListener(SuccessListener(TaskRunner(1, ActionLambda(this, 11), client), 11))
                .addOnFailureListener(FailureCallback(ActionLambda(this, 11), 0))
        }
    }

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
        inputDialogData.addAll(Gson().fromJson<ArrayList<String>>(ClockDrawHelper.readAsset(this, "font.json"), StringListExtraTypeToken().type))
        val cities = ItemClock().apply { setDefaultCities() }
        listOfNotNull(cities.city1, cities.city2, cities.city3, cities.city4).forEach { pickerDialogData.add(it) }

        val counter = ItemDayCounter(colorsBg = "#1C1C1E")
        item = counter.toRecord()
        binding.e.setOnClickListener(TestClickListener(0, this, counter))
        binding.f.setOnClickListener(TestClickListener(1, this, counter))
        binding.d.setOnClickListener(TestClickListener(2, this, counter))
        binding.b.setOnLongClickListener(TestLongClickListener(this))
        binding.c.onValueChanged = { refreshPreview() }
        refreshPreview()
        locationRequest.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    /** Draws the preview again unless a drawing is under way. */
    fun refreshPreview() {
        if (isLoading) return
        isLoading = true
        lifecycleScope.launch { loadPreview() }
    }
}
