/*
 * One-argument callback for ConfigWidgetActivity whose behaviour is chosen by kind. Kind 0 takes a
 * SavedWidget, pairs its JSON with the activity's widget id and launches a refresh in the
 * WidgetViewModel's scope. Any other kind takes a Unit. If the activity asked for a refresh, it
 * starts a WidgetRefreshTask on the IO dispatcher. It then returns the widget id as an OK result
 * and finishes the activity.
 */
package app.di;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;

import com.evratro.colorwidgets.assemblewidget.ConfigWidgetActivity;
import com.evratro.colorwidgets.assemblewidget.worker.WidgetRefreshTask;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.functions.Function1;

import model.SavedWidget;
import model.WidgetConfig;

import app.widget.update.WidgetRefreshLambda;
import app.widget.update.WidgetViewModel;

public final class ConfigWidgetInvoker implements Function1 {
    public final int kind;
    public final ConfigWidgetActivity activity;

    public ConfigWidgetInvoker(ConfigWidgetActivity configWidgetActivity, int i) {
        this.kind = i;
        this.activity = configWidgetActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        ConfigWidgetActivity configWidgetActivity = this.activity;
        switch (i) {
            case 0:
                SavedWidget saveConfigResult = (SavedWidget) obj;
                int i2 = ConfigWidgetActivity.stable;
                WidgetViewModel widgetViewModel = (WidgetViewModel) configWidgetActivity.viewModelLazy.getValue();
                WidgetConfig config = new WidgetConfig(configWidgetActivity.widgetId, saveConfigResult.json);
                // The launch uses the view model's scope, so the refresh is cancelled if the view
                // model is cleared before the refresh ends.
                BuildersKt.launch(ViewModelKt.getViewModelScope(widgetViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) new WidgetRefreshLambda(widgetViewModel, config, null, 0));
                break;
            default:
                Unit it = (Unit) obj;
                if (configWidgetActivity.shouldRefresh) {
                    AppWidgetManager appWidgetManagerInstance = AppWidgetManager.getInstance(configWidgetActivity);
                    int i3 = configWidgetActivity.widgetId;
                    // A new standalone scope on the IO dispatcher is used, so this refresh is not
                    // tied to the activity's lifecycle and can keep running after the finish call
                    // below.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            new WidgetRefreshTask(configWidgetActivity, appWidgetManagerInstance, i3, null));
                }
                // "appWidgetId" is the value of AppWidgetManager.EXTRA_APPWIDGET_ID.
                Intent intentPutExtra = new Intent().putExtra("appWidgetId", configWidgetActivity.widgetId);
                // The result carries the widget id so the caller can tell which widget was
                // configured. setResult has to run before finish for the result to be delivered.
                configWidgetActivity.setResult(Activity.RESULT_OK, intentPutExtra);
                configWidgetActivity.finish();
                break;
        }
        return Unit.INSTANCE;
    }
}
