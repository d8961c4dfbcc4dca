package com.evratro.colorwidgets.assemblewidget.worker;

import android.appwidget.AppWidgetProvider;

/**
 * The app's widget provider (Hilt entry point). Only what the start needs so far: its class and the
 * entry-point interface the singleton component implements; drawing the widgets is issue 8's.
 */
public class RecentOrdersWidgetReceiver extends AppWidgetProvider {

    /** Hilt's generated entry point of this receiver; it declares no members. */
    public interface WidgetEntryPoint {
    }
}
