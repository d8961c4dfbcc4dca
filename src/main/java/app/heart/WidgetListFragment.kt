package app.heart

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.calendar.util.WidgetHelper
import app.runtime.TaskRunner
import app.widget.clock.ClockDrawHelper
import app.monitor.Section
import com.bumptech.glide.c_2
import com.evratro.colorwidgets.assemblewidget.R
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import app.widget.model.GradientLayout
import app.widget.model.GradientStyle
import com.evratro.colorwidgets.assemblewidget.item.widget.*
import progress.ProgressConfig
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listener.SuccessListener
import solar.ActionLambda
import ui.adapter.HomeAdapter
import widget.render.FailureCallback

/**
 * The Widgets tab: one page per widget type (HomeAdapter section pages), each a two-column grid
 * of template previews. A tap goes through ActionLambda tag 9 to requestPermission, which gets
 * what the template's type needs (the location and a fresh forecast for weather, calendar access
 * for the calendar) before the pending action opens the editor.
 */
class WidgetListFragment : Fragment() {

    /** Runs once the permission step is done; cleared when it runs. */
    @JvmField
    var pendingAction: (() -> Unit)? = null

    /** The widget type the pending action was asked for. */
    @JvmField
    var pendingRequestCode: Int = 0

    @JvmField
    val sections: ArrayList<Section> = ArrayList()

    private val locationLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), PermissionResultCallback(this, 0))

    private val calendarLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), PermissionResultCallback(this, 1))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_widget_list, container, false)
        if (sections.isEmpty()) {
            sections.addAll(readSections(requireContext()))
        }
        val pager = view.findViewById<ViewPager2>(R.id.pager)
        pager.adapter = HomeAdapter(sections as List<*>, ActionLambda(this, 9), 6)
        TabLayoutMediator(view.findViewById<TabLayout>(R.id.tab_section), pager) { tab, position ->
            tab.setText(WidgetHelper.getCategoryLabelRes(sections[position].type))
        }.attach()
        return view
    }

    /**
     * Weather (type 1) needs either location permission (as PermissionResultCallback), then the
     * forecast for where the device is; the calendar (type 4) needs READ_CALENDAR. Every other type
     * goes on at once.
     */
    fun requestPermission(requestCode: Int, action: () -> Unit) {
        pendingAction = action
        pendingRequestCode = requestCode
        val context = context ?: return
        when (requestCode) {
            1 -> {
                if (!ClockDrawHelper.hasLocationPermission(context)) {
                    locationLauncher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
                    return
                }
                // A fresh fix, else the last known one (TaskRunner kind 1); with none the editor opens without a forecast.
                val onSuccess: (Location?) -> Unit = { location ->
                    if (location == null) {
                        runPending()
                    } else {
                        c_2.showLoadingDialog(this)
                        val task = WeatherFetchTask(context.applicationContext, location, this, 0, action)
                        lifecycleScope.launch(Dispatchers.IO) { task.fetch() }
                    }
                }
                val client = LocationServices.getFusedLocationProviderClient(context)
                client.getCurrentLocation(Priority.PRIORITY_BALANCED_POWER_ACCURACY, null)
                    .addOnSuccessListener(SuccessListener(TaskRunner(1, onSuccess, client), 11))
                    .addOnFailureListener(FailureCallback(onSuccess, 0))
            }
            4 -> {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                    calendarLauncher.launch(arrayOf(Manifest.permission.READ_CALENDAR))
                    return
                }
                runPending()
            }
            else -> runPending()
        }
    }

    private fun runPending() {
        val action = pendingAction
        pendingAction = null
        action?.invoke()
    }

    companion object {
        /** The template list shipped in assets/widget/widget.json: one Section per widget type. */
        @JvmStatic
        fun readSections(context: Context): ArrayList<Section> {
            val text = context.assets.open("widget/widget.json").bufferedReader().use { it.readText() }
            // Each template is read as its type's item, so the type's own fields (countdown date, note text...) reach the editor.
            val classes = listOf(ItemWeather::class.java, ItemClock::class.java, ProgressConfig::class.java, GradientLayout::class.java, ItemPhoto::class.java,
                ItemNote::class.java, GradientStyle::class.java, ItemContact::class.java, ItemCountdown::class.java, ItemDayCounter::class.java)
            val gson = GsonBuilder().registerTypeAdapter(BaseItem::class.java, JsonDeserializer<BaseItem> { json, _, _ ->
                Gson().fromJson(json, classes.getOrNull(json.asJsonObject.get("type").asInt - 1) ?: BaseItem::class.java) }).create()
            return gson.fromJson(text, object : TypeToken<ArrayList<Section>>() {}.type) ?: ArrayList()
        }
    }
}
