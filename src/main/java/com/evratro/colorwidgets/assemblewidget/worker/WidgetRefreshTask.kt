package com.evratro.colorwidgets.assemblewidget.worker

import android.appwidget.AppWidgetManager
import com.evratro.colorwidgets.assemblewidget.ConfigWidgetActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The first draw of a home screen widget just configured in activity: the host sends no update
 * after the configuration, so the widget widgetId is drawn here (RecentOrdersWidgetReceiver's
 * update for that one id). The Continuation argument is unused (callers pass null).
 */
class WidgetRefreshTask(
    private val activity: ConfigWidgetActivity,
    private val appWidgetManager: AppWidgetManager,
    private val widgetId: Int,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val context = activity.applicationContext
        RecentOrdersWidgetReceiver.updateAll(context, appWidgetManager, intArrayOf(widgetId), RecentOrdersWidgetReceiver.repository(context))
        return Unit
    }
}
