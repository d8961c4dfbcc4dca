package com.evratro.colorwidgets.assemblewidget

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.evratro.colorwidgets.assemblewidget.database.item_weather.WeatherModel
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import standin.ForecastServer

/** A weather template on the Widgets tab: the location (approximate is enough) through Play services, then a fresh forecast, then the editor; no fix opens the editor alone; a failed forecast or a refusal leaves the tab usable. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class WeatherTemplateTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: ForecastServer
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        server = ForecastServer.start().pointApp()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The condition never holds, so all 60 steps run: 6 s of looper clock, about 3 s real,
        // giving the template list time to load.
        Shots.until(60) { false }
    }

    @After
    fun tearDown() = server.stop()

    /** The user taps the first template of the Widgets tab's first page (weather). */
    private fun tapWeatherTemplate() {
        // The path goes from the pager to its inner RecyclerView, then to the first page, which is
        // a RecyclerView of templates.
        val page = (activity.findViewById<ViewPager2>(R.id.pager).getChildAt(0) as RecyclerView).getChildAt(0) as RecyclerView
        page.getChildAt(0).findViewById<View>(R.id.im_preview).performClick()
    }

    /** A network fix (approximate location) on the device, which Play services' fused location answers with. */
    private fun locate() {
        val fix = Location(LocationManager.NETWORK_PROVIDER).apply {
            latitude = 48.85; longitude = 2.35; time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        }
        val locations = shadowOf(activity.widgetFragment.requireContext().getSystemService(LocationManager::class.java))
        // Enables the network provider and simulates a fix at 48.85, 2.35; that latitude is what
        // the first test later finds in prefs.
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        locations.simulateLocation(fix)
    }

    @Test
    fun approximateLocationAloneFetchesTheForecastThenOpensTheEditor() {
        locate()
        tapWeatherTemplate()
        // With no permission granted yet, the tap asks for one; the request it made is read back
        // here.
        val asked = shadowOf(activity).lastRequestedPermission
        shadowOf(app).clearNextStartedActivities()   // the permission request
        // Only coarse location is granted, and any other permission in the request is answered as
        // denied, so the flow has to go on with coarse location alone.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val answer = IntArray(asked.requestedPermissions.size) {
            if (asked.requestedPermissions[it] == Manifest.permission.ACCESS_COARSE_LOCATION) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        }
        // Robolectric records a permission request but does not answer it, so the result is
        // delivered by hand.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, answer)
        // Waits up to the default 300 steps for any activity to be started.
        Shots.until { shadowOf(app).peekNextStartedActivity() != null }
        assertSame(asked, shadowOf(activity).lastRequestedPermission)   // asked once
        val editor = shadowOf(app).nextStartedActivity
        assertTrue(editor.getStringExtra("data_intent")!!.contains("\"type\":1"))
        // Exactly one forecast fetch is expected.
        assertEquals(1, server.requests())
        val prefs = app.getSharedPreferences("prefs_key", Context.MODE_PRIVATE)
        // A saved latitude within 0.01 of the simulated fix shows the forecast was fetched for
        // that location.
        assertEquals(48.85, Gson().fromJson(prefs.getString("weather_key", null), WeatherModel::class.java).location.lat, 0.01)
    }

    /** No fix at all (network location off, no last fix): the editor opens without a forecast. */
    @Test
    fun noFixOpensTheEditorWithoutAForecast() {
        // Coarse location is granted, but locate() is not called, so no provider is enabled and
        // there is no fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        tapWeatherTemplate()
        Shots.until { shadowOf(app).peekNextStartedActivity() != null }
        assertTrue(shadowOf(app).nextStartedActivity.getStringExtra("data_intent")!!.contains("\"type\":1"))
        assertEquals(0, server.requests())
    }

    /** A failed forecast says so and takes its loading dialog down, so the tab can be used again. */
    @Test
    fun failedForecastLeavesTheTabUsable() {
        // Both permissions are granted up front, so no permission answer has to be delivered.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        locate()
        server.answerWith(500, "down")
        tapWeatherTemplate()
        Shots.until { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.error_internet), ShadowToast.getTextOfLatestToast())
        // Ten more steps (1 s of looper clock) let the loading dialog's removal go through before
        // the checks.
        Shots.until(10) { false }
        assertNull(activity.widgetFragment.childFragmentManager.findFragmentByTag("loading"))
        assertNull(activity.widgetFragment.pendingAction)
        assertNull(shadowOf(app).peekNextStartedActivity())
    }

    @Test
    fun refusedLocationShowsTheSettingsDialog() {
        tapWeatherTemplate()
        val asked = shadowOf(activity).lastRequestedPermission
        // Every requested permission is denied.
        val denied = IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED }
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied)
        Shots.until { ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(app.getString(R.string.no_pre_location), shadowOf(dialog).title.toString())
        assertEquals(app.getString(R.string.setting), dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        // A refusal must not reach the forecast server.
        assertEquals(0, server.requests())
    }
}
