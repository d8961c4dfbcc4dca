package com.evratro.colorwidgets.assemblewidget.worker

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.widget.clock.ClockDrawHelper

/**
 * Receives the one-shot minute alarm that WidgetHelper.scheduleMinuteTick sets
 * (action com.evratro.colorwidgets.assemblewidget.MINUTE_TICK) and redraws the placed widgets,
 * so the clocks show the new minute.
 */
class MinuteTickReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        ClockDrawHelper.sendWidgetUpdate(context)
    }
}
