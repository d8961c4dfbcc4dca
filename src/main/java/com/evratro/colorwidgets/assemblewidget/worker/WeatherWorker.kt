package com.evratro.colorwidgets.assemblewidget.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.wallpaper.WorkerCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The periodic weather fetch MyApp enqueues as "WeatherWorker". WorkManager's default factory
 * builds it from (Context, WorkerParameters). Its body is WorkerCoroutine variant 5, run on the IO
 * dispatcher: at most once an hour it fetches the forecast for prefs_key my_lat/my_lng, saves
 * weather_key and my_time_update, and updates the widgets.
 */
class WeatherWorker(appContext: Context, params: WorkerParameters) : CoroutineWorker(appContext, params) {

    @Suppress("UNCHECKED_CAST")
    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO, WorkerCoroutine(this, null, 5) as suspend CoroutineScope.() -> Result)
    }
}
