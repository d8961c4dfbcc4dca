/*
 * Runs WeatherWorker as WorkManager's default factory would build it, against a local forecast
 * server that counts requests and can be told what to answer. Setup stores a latitude and
 * longitude in prefs_key. Each test then checks what the worker leaves there: the forecast JSON
 * under weather_key and the fetch time under my_time_update. The tests cover a successful fetch
 * that also broadcasts APPWIDGET_UPDATE, the one-hour throttle, failed and unparseable answers,
 * and a placed weather widget that LauncherHost shows redrawn once the forecast is saved.
 */
package com.evratro.colorwidgets.assemblewidget.worker

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.SharedPreferences
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.calendar.util.WeatherModelStore
import com.evratro.colorwidgets.assemblewidget.Shots
import com.evratro.colorwidgets.assemblewidget.database.item_weather.WeatherModel
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemWeather
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.ForecastServer
import java.util.UUID
import java.util.concurrent.Executors

/** WeatherWorker (WorkerCoroutine variant 5) against the forecast stand-in (stubs/server). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [LauncherHost::class])
class WeatherWorkerTest {

    private lateinit var server: ForecastServer
    private lateinit var context: Application
    private lateinit var prefs: SharedPreferences

    @Before
    fun setUp() {
        // Started before every test and stopped by tearDown after it.
        server = ForecastServer.start().pointApp()
        context = RuntimeEnvironment.getApplication()
        prefs = context.getSharedPreferences("prefs_key", Context.MODE_PRIVATE)
        // commit, not apply, so the coordinates are on disk before the worker reads them.
        prefs.edit().putFloat("my_lat", 52.52f).putFloat("my_lng", 13.405f).commit()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** The worker as WorkManager's default factory makes it: by reflection on (Context, WorkerParameters). */
    private fun runWorker(): ListenableWorker.Result {
        // A single-thread executor serves as both the background executor and the task executor;
        // it is shut down once doWork returns.
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, executor,
            Dispatchers.Default, WorkManagerTaskExecutor(executor), NoFactory,
            ProgressUpdater { _, _, _ -> throw UnsupportedOperationException() },
            ForegroundUpdater { _, _, _ -> throw UnsupportedOperationException() })
        // NoFactory returns null for every class name, so createWorkerWithDefaultFallback falls
        // back to reflection; the progress and foreground updaters throw, so any call to them
        // fails the test.
        val worker = NoFactory.createWorkerWithDefaultFallback(context, WeatherWorker::class.java.name, params)
        assertTrue(worker is WeatherWorker)
        // doWork is called directly under runBlocking instead of through startWork.
        return runBlocking { (worker as WeatherWorker).doWork() }.also { executor.shutdown() }
    }

    private object NoFactory : WorkerFactory() {
        override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) = null
    }

    @Test
    fun fetchesParsesAndSavesTheForecast() {
        val before = System.currentTimeMillis()
        val result = runWorker()

        assertTrue(result is ListenableWorker.Result.Success)
        assertEquals(1, server.requests())
        val json = prefs.getString("weather_key", null)
        assertNotNull(json)
        // WeatherModelStore().type supplies the generic type Gson needs to rebuild the model.
        val model = Gson().fromJson<WeatherModel>(json, WeatherModelStore().type)
        assertEquals(52.52, model.location.lat, 0.01)
        assertEquals(13.4, model.location.lon, 0.01)
        // The worker must keep the whole forecast: 10 days, the first with 24 hourly entries.
        assertEquals(10, model.forecast.forecastDay.size)
        assertEquals(24, model.forecast.forecastDay[0].hour.size)
        // The fetch time is stamped at or after the moment the test began.
        assertTrue(prefs.getLong("my_time_update", 0L) >= before)
        // The widgets are told to redraw.
        assertTrue(shadowOf(context).broadcastIntents.any { it.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE })
    }

    @Test
    fun fetchesAtMostOnceAnHour() {
        // Ten minutes ago is inside the hour, so the worker must succeed without a request and
        // leave both weather_key and the stamp untouched.
        val recent = System.currentTimeMillis() - 10 * 60 * 1000L
        prefs.edit().putLong("my_time_update", recent).commit()
        assertTrue(runWorker() is ListenableWorker.Result.Success)
        assertEquals(0, server.requests())
        assertNull(prefs.getString("weather_key", null))
        assertEquals(recent, prefs.getLong("my_time_update", 0L))

        // 61 minutes ago is past the hour, so the next run fetches exactly once.
        prefs.edit().putLong("my_time_update", System.currentTimeMillis() - 61 * 60 * 1000L).commit()
        assertTrue(runWorker() is ListenableWorker.Result.Success)
        assertEquals(1, server.requests())
        assertNotNull(prefs.getString("weather_key", null))
    }

    @Test
    fun aFailedOrUnparseableAnswerSavesNothing() {
        // Both failures still report Success, so WorkManager would not retry them; neither writes
        // weather_key nor stamps my_time_update, which stays at its 0 default.
        server.answerWith(500, """{"error":{"code":9999,"message":"Internal application error."}}""")
        assertTrue(runWorker() is ListenableWorker.Result.Success)
        server.answerWith(200, "<html>not a forecast</html>")
        assertTrue(runWorker() is ListenableWorker.Result.Success)

        assertEquals(2, server.requests())
        assertNull(prefs.getString("weather_key", null))
        assertEquals(0L, prefs.getLong("my_time_update", 0L))
    }

    /** A placed weather widget is redrawn with the fetched forecast, not the empty model (widget_weather_fetched.png). */
    @Test
    fun aWeatherWidgetDrawsTheFetchedForecast() {
        // The widget has a design row, and update first draws it from the empty model before any
        // forecast exists.
        LauncherHost.place(31, Gson().toJson(ItemWeather().apply { colorsBg = "#1E3A5F"; color1 = "#FFFFFF" }))
        LauncherHost.update(31)
        val empty = Shots.png(LauncherHost.picture(31), "widget_weather_empty")
        // redraw only waits for a new drawable; the pixel comparison then shows the picture itself
        // changed.
        LauncherHost.redraw(31) { runWorker() }
        assertFalse(empty.sameAs(Shots.png(LauncherHost.picture(31), "widget_weather_fetched")))
    }
}
