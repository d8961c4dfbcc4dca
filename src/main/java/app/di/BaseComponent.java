package app.di;

import com.evratro.colorwidgets.assemblewidget.worker.RecentOrdersWidgetReceiver;

import hiltapp.ApplicationEntryPoint;

import hiltwork.WorkerEntryPoint;

import markers.ComponentMarker;

/**
 * Declares no members. It only groups the interfaces that SingletonComponentImpl implements.
 */
public abstract class BaseComponent implements AppInjector, RecentOrdersWidgetReceiver.WidgetEntryPoint,
        WorkerEntryPoint, ApplicationEntryPoint, dagger.hilt.android.internal.managers.d_2, ComponentMarker {
}
