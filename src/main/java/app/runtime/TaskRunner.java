/*
 * Implements several unrelated one-argument callbacks in one class: the constructor fixes which
 * behaviour runs and stores its two inputs. Every branch returns Unit. Any exception, checked or
 * not, propagates unchanged through sneakyThrow.
 */
package app.runtime;

import solar.ActionLambda;

import android.content.Context;
import android.location.Location;


import listener.SuccessListener;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.evratro.colorwidgets.assemblewidget.custom.MyText;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemCountdown;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemDayCounter;

import kotlin.Unit;


import java.util.ArrayList;

import kotlin.jvm.functions.Function1;



import ui.adapter.SelectionAdapter;

import widget.render.FailureCallback;

import app.editor.BaseEditSection;
import app.editor.TimeItemEditor;

import app.ui2.CountdownView;


import dao.AppDao_Impl;

import model.SavedWidget;
import model.WidgetConfig;


import androidx.sqlite.SQLiteConnection;


/**
 * One callback class whose behaviour is selected by {@code kind}; {@code first} and
 * {@code second} are the captured values for that behaviour.
 */
public final class TaskRunner implements Function1 {
    /**
     * Selects the branch in invoke, and must match the runtime types of first, second and the
     * invoke argument, or the casts throw ClassCastException.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public TaskRunner(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object value) {
        try {
            Unit result;
            // No branch exists for 5 or any other unlisted value, so those fall to default and do
            // nothing.
            switch (this.kind) {
                case 1:
                    Function1 onSuccess = (Function1) this.first;
                    FusedLocationProviderClient client = (FusedLocationProviderClient) this.second;
                    Location location = (Location) value;
                    // A non-null location goes straight to onSuccess. A null one starts the
                    // asynchronous last-location request below, whose success and failure
                    // listeners both wrap the same onSuccess.
                    if (location != null) {
                        onSuccess.invoke(location);
                    } else {
                        // No fresh fix: fall back to the last known location.
                        client.getLastLocation().addOnSuccessListener(new SuccessListener(new ActionLambda(onSuccess, 17), 12)).addOnFailureListener(new FailureCallback(onSuccess, 1));
                    }
                    result = Unit.INSTANCE;
                    break;
                case 2:
                    SelectionAdapter adapter = (SelectionAdapter) this.first;
                    Function1 onItemSelected = (Function1) this.second;
                    String item = (String) value;
                    ArrayList items = adapter.items;
                    // Both indices are taken before selected changes, so the old row is still
                    // known. For example, going from items[2] to items[5] refreshes rows 2 and 5.
                    int oldIndex = items.indexOf(adapter.selected);
                    int newIndex = items.indexOf(item);
                    adapter.selected = item;
                    // indexOf returns -1 when a value is absent, so the refresh is skipped for an
                    // item not in the list. Reselecting the current item refreshes the same row
                    // twice.
                    if (oldIndex != -1) {
                        adapter.refreshItem(oldIndex);
                    }
                    if (newIndex != -1) {
                        adapter.refreshItem(newIndex);
                    }
                    // The caller is notified even when the item was not found in the list.
                    onItemSelected.invoke(item);
                    result = Unit.INSTANCE;
                    break;
                case 3:
                    BaseEditSection countdownEditor = (TimeItemEditor) this.first;
                    CountdownView countdownView = (CountdownView) this.second;
                    // Unboxing throws NullPointerException if value is null.
                    long time = (Long) value;
                    ((ItemCountdown) countdownEditor.getItem()).setTime(time);
                    MyText myText = (MyText) countdownView.bindings.valueText;
                    Context context = countdownView.getContext();
                    myText.setText(com.bumptech.glide.e_2.e0(context, time));
                    // The preview is refreshed only after the item and the label have been
                    // updated.
                    countdownEditor.refreshPreview(false);
                    result = Unit.INSTANCE;
                    break;
                case 4:
                    BaseEditSection dayCounterEditor = (TimeItemEditor) this.first;
                    CountdownView dayCounterView = (CountdownView) this.second;
                    long time2 = (Long) value;
                    ((ItemDayCounter) dayCounterEditor.getItem()).setTime(time2);
                    MyText myText2 = (MyText) dayCounterView.bindings.valueText;
                    Context context2 = dayCounterView.getContext();
                    // Same flow as the countdown branch, but the label text comes from d0 instead
                    // of e0.
                    myText2.setText(com.bumptech.glide.e_2.d0(context2, time2));
                    dayCounterEditor.refreshPreview(false);
                    result = Unit.INSTANCE;
                    break;
                case 6:
                    AppDao_Impl cacheRunner = (AppDao_Impl) this.first;
                    WidgetConfig cache = (WidgetConfig) this.second;
                    // The invoke argument is the open connection, and the insert runs on it with
                    // the captured config.
                    cacheRunner.cacheAdapter.insert((SQLiteConnection) value, cache);
                    result = Unit.INSTANCE;
                    break;
                case 7:
                    AppDao_Impl savedRunner = (AppDao_Impl) this.first;
                    SavedWidget savedWidget = (SavedWidget) this.second;
                    savedRunner.savedAdapter.insert((SQLiteConnection) value, savedWidget);
                    result = Unit.INSTANCE;
                    break;
                default:
                    result = Unit.INSTANCE;
                    break;
            }
            return result;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
