package com.evratro.colorwidgets.assemblewidget.worker

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import app.calendar.util.CalendarUtilsKt.getCalendarEvents
import app.calendar.util.WidgetHelper
import app.compat.MultiTypeHandler
import app.monitor.ItemMonitor
import app.widget.clock.ClockDrawHelper
import com.evratro.colorwidgets.assemblewidget.MyApp
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The app's AppWidgetProvider. Each update draws every given widget's design into one bitmap
 * (ClockDrawHelper.updateWidget) off the main thread; the broadcast stays alive (goAsync) until
 * all of them are pushed. A removed widget loses its row in widget_table.
 */
class RecentOrdersWidgetReceiver : AppWidgetProvider() {

    /** The repository, from the application's singleton component (SingletonComponentImpl). */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface WidgetEntryPoint {
        fun database(): MultiTypeHandler
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        if (appWidgetIds.isEmpty()) return
        // Placed widgets are redrawn each minute (MinuteTickReceiver); an update also comes after
        // a reboot, which clears the alarm, so it is armed here.
        WidgetHelper.scheduleMinuteTick(context)
        val repository = repository(context)
        val pending = goAsync()
        scope.launch {
            try {
                updateAll(context, appWidgetManager, appWidgetIds, repository)
            } finally {
                pending.finish()
            }
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        val repository = repository(context)
        val pending = goAsync()
        scope.launch {
            try {
                appWidgetIds.forEach { repository.widgetDao.deleteCache(it) }
            } finally {
                pending.finish()
            }
        }
    }

    /** The last widget is gone: the minute tick stops. */
    override fun onDisabled(context: Context) {
        WidgetHelper.cancelMinuteTick(context)
    }

    companion object {
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        /**
         * From MyApp, the component holder: a receiver's context answers it as its
         * applicationContext, MyApp's own getApplicationContext a locale context.
         */
        @JvmStatic
        fun repository(context: Context): MultiTypeHandler =
            EntryPoints.get(context as? MyApp ?: context.applicationContext, WidgetEntryPoint::class.java).database()

        /**
         * Draws the given widgets. The inputs every design shares (calendar events, the system
         * readings, the saved weather and settings) are read once for all of them.
         */
        @JvmStatic
        suspend fun updateAll(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray, repository: MultiTypeHandler) {
            val events = getCalendarEvents(context)
            val monitor = ItemMonitor().also { it.refresh(context) }
            val store = ClockDrawHelper.createPreferenceStore(context)
            val weather = store.loadWeather()
            val settings = store.loadSettings()
            for (id in appWidgetIds) {
                ClockDrawHelper.updateWidget(context, appWidgetManager, id, repository, events, monitor, weather, settings)
            }
        }
    }
}
