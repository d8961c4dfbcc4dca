package com.evratro.colorwidgets.assemblewidget.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.wallpaper.WorkerCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The periodic weather refresh MyApp schedules as "WeatherWorker": its work is WorkerCoroutine
 * variant 5 (fetch the forecast at most once an hour, store it, redraw the widgets), run on the IO
 * dispatcher.
 */
class WeatherWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    @Suppress("UNCHECKED_CAST")
    override suspend fun doWork(): Result =
        withContext(Dispatchers.IO, WorkerCoroutine(this, null, 5) as suspend CoroutineScope.() -> Result)
}
