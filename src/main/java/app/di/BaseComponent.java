/*
 * Declares no members of its own. It only gathers the entry-point and injector interfaces that the
 * singleton component must implement, and SingletonComponentImpl extends it to supply them.
 */
package app.di;

import com.evratro.colorwidgets.assemblewidget.worker.RecentOrdersWidgetReceiver;

import hiltapp.ApplicationEntryPoint;

import hiltwork.WorkerEntryPoint;

import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseComponent implements AppInjector, RecentOrdersWidgetReceiver.WidgetEntryPoint,
        WorkerEntryPoint, ApplicationEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent, di.WorkTaskExecutor {
}
