package com.evratro.colorwidgets.assemblewidget.worker;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import com.evratro.colorwidgets.assemblewidget.ConfigWidgetActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The first draw of a home screen widget just configured in activity: the host sends no update
 * after a configuration, so the widget widgetId is drawn here, as RecentOrdersWidgetReceiver's
 * update draws it. A suspend block for launch; the Continuation argument of the constructor is
 * unused (callers pass null).
 */
public final class WidgetRefreshTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ConfigWidgetActivity activity;
    public final AppWidgetManager appWidgetManager;
    public final int widgetId;

    public WidgetRefreshTask(ConfigWidgetActivity activity, AppWidgetManager appWidgetManager, int widgetId, Continuation<?> completion) {
        this.activity = activity;
        this.appWidgetManager = appWidgetManager;
        this.widgetId = widgetId;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        Context context = activity.getApplicationContext();
        return RecentOrdersWidgetReceiver.updateAll(context, appWidgetManager, new int[]{widgetId},
                RecentOrdersWidgetReceiver.repository(context), continuation);
    }
}
