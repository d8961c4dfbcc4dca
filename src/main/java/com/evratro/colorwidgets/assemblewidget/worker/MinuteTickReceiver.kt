package com.evratro.colorwidgets.assemblewidget.worker

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import app.calendar.util.WidgetHelper
import app.compat.MultiTypeHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * Receives the one-shot minute alarm WidgetHelper.scheduleMinuteTick sets (action
 * com.evratro.colorwidgets.assemblewidget.MINUTE_TICK): while widgets are placed it re-arms the
 * alarm for the next minute and redraws them; every prefs_key/time_photo_change minutes a photo
 * widget moves on to its next photo first.
 */
class MinuteTickReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(ComponentName(context, RecentOrdersWidgetReceiver::class.java))
        // With no widget on the home screen the tick stops; placing one arms it again.
        if (appWidgetIds == null || appWidgetIds.isEmpty()) return
        WidgetHelper.scheduleMinuteTick(context)
        val repository = RecentOrdersWidgetReceiver.repository(context)
        val minute = System.currentTimeMillis() / 60_000L
        val pending = goAsync()
        scope.launch {
            try {
                if (isPhotoChangeDue(context, minute)) {
                    nextPhotos(repository, appWidgetIds)
                }
                RecentOrdersWidgetReceiver.updateAll(context, appWidgetManager, appWidgetIds, repository)
            } finally {
                pending.finish()
            }
        }
    }

    companion object {
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        /** The photo changes on the minutes (since the epoch) that divide by the set interval. */
        @JvmStatic
        fun isPhotoChangeDue(context: Context, minute: Long): Boolean {
            val interval = context.getSharedPreferences("prefs_key", Context.MODE_PRIVATE).getInt("time_photo_change", 1)
            return interval <= 1 || minute % interval == 0L
        }

        /**
         * Moves each photo widget (type 5) among appWidgetIds on to its next photo: its design's
         * count (the shown photo is arrPhotos[count mod size]) goes up by one in widget_table.
         */
        @JvmStatic
        suspend fun nextPhotos(repository: MultiTypeHandler, appWidgetIds: IntArray) {
            val dao = repository.widgetDao
            for (id in appWidgetIds) {
                val config = dao.getEntityWidgetLauncher(id) ?: continue
                val json = try {
                    JSONObject(config.data ?: continue)
                } catch (e: JSONException) {
                    continue
                }
                if (json.optInt("type") != 5) continue
                json.put("count", json.optInt("count") + 1)
                config.data = json.toString()
                dao.insertCache(config)
            }
        }
    }
}
