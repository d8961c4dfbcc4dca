package app.runtime;

import solar.ActionLambda;

import android.content.Context;
import android.location.Location;

import coroutines.ResultHandler;
import coroutines.ResultSink;

import listener.SuccessListener;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.evratro.colorwidgets.assemblewidget.custom.MyText;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemCountdown;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemDayCounter;

import kotlin.Unit;

import db.ResultStore;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import work.Data;
import work.WorkState;

import util.DefaultItems;

import ui.adapter.SelectionAdapter;

import widget.render.FailureCallback;

import app.editor.BaseEditSection;
import app.editor.TimeItemEditor;

import app.ui2.CountdownView;

import values.ResultValue;

import dao.AppDao_Impl;

import model.SavedWidget;
import model.WidgetConfig;

import schedule.DelayedRunnable;

import sql.SqlConnection;
import sql.SqlStatement;

import model.DaoBinder;
import model.DaoHolder;
import model.DaoPair;
import model.ListRecord;
import model.MapHolder;
import model.MapRecord;
import model.SetRecord;
import model.StateHolder;
import model.TableHolder;
import model.UpdateHolder;
import model.ValueRecord;
import model.WidgetRecord;
import model.WorkSpec;
import model.WorkerHolder;

/**
 * One callback class whose behaviour is selected by {@code kind}; {@code first} and
 * {@code second} are the captured values for that behaviour.
 */
public final class TaskRunner implements Function1 {
    /**
     * Selects the branch in invoke. Kinds 0 to 15 each have a case; any other value takes the
     * default branch. If first or second does not match the kind, a ClassCastException is thrown.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public TaskRunner(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * What value holds depends on the kind. Every branch returns Unit except kind 13, which
     * returns the changed-row count as a boxed Integer.
     */
    @Override
    public final Object invoke(Object value) {
        try {
            Unit result;
            switch (this.kind) {
                case 0:
                    HandlerHolder owner = (HandlerHolder) this.first;
                    DelayedRunnable onCancelCallback = (DelayedRunnable) this.second;
                    owner.handler.removeCallbacks(onCancelCallback);
                    result = Unit.INSTANCE;
                    break;
                case 1:
                    Function1 onSuccess = (Function1) this.first;
                    FusedLocationProviderClient client = (FusedLocationProviderClient) this.second;
                    Location location = (Location) value;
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
                    // Both indexes are taken before selected is replaced, so the previously
                    // selected row can still be found and redrawn. An index of -1 (for example
                    // when nothing was selected yet) is skipped.
                    int oldIndex = items.indexOf(adapter.selected);
                    int newIndex = items.indexOf(item);
                    adapter.selected = item;
                    if (oldIndex != -1) {
                        adapter.refreshItem(oldIndex);
                    }
                    if (newIndex != -1) {
                        adapter.refreshItem(newIndex);
                    }
                    // The listener runs only after both rows are refreshed.
                    onItemSelected.invoke(item);
                    result = Unit.INSTANCE;
                    break;
                case 3:
                    // The editor's item must be an ItemCountdown; kind 4 expects an ItemDayCounter
                    // instead.
                    BaseEditSection countdownEditor = (TimeItemEditor) this.first;
                    CountdownView countdownView = (CountdownView) this.second;
                    // Value must be a non-null Long; unboxing null throws NullPointerException.
                    long time = (Long) value;
                    ((ItemCountdown) countdownEditor.getItem()).setTime(time);
                    MyText myText = (MyText) countdownView.bindings.valueText;
                    Context context = countdownView.getContext();
                    myText.setText(com.bumptech.glide.e_2.e0(context, time));
                    // The preview is refreshed only after both the model time and the label are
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
                    myText2.setText(com.bumptech.glide.e_2.d0(context2, time2));
                    dayCounterEditor.refreshPreview(false);
                    result = Unit.INSTANCE;
                    break;
                case 5:
                    ResultHandler handler = (ResultSink) this.first;
                    ResultStore store = (ResultStore) this.second;
                    ResultValue resultValue = (ResultValue) value;
                    Unit unit = Unit.INSTANCE;
                    // The handler is cancelled first, and only then is the value delivered to the
                    // store.
                    handler.cancel(null);
                    store.deliver(resultValue);
                    result = unit;
                    break;
                case 6:
                    AppDao_Impl cacheRunner = (AppDao_Impl) this.first;
                    WidgetConfig cache = (WidgetConfig) this.second;
                    // Kinds 6 to 12, kind 14 and the default branch all get a connection as value.
                    // Each inserts second through the adapter held by first.
                    cacheRunner.cacheAdapter.insert((SqlConnection) value, cache);
                    result = Unit.INSTANCE;
                    break;
                case 7:
                    AppDao_Impl savedRunner = (AppDao_Impl) this.first;
                    SavedWidget savedWidget = (SavedWidget) this.second;
                    savedRunner.savedAdapter.insert((SqlConnection) value, savedWidget);
                    result = Unit.INSTANCE;
                    break;
                case 8:
                    DaoBinder daoBinder = (DaoBinder) this.first;
                    WidgetRecord widgetRecord = (WidgetRecord) this.second;
                    daoBinder.insertAdapter.insert((SqlConnection) value, widgetRecord);
                    result = Unit.INSTANCE;
                    break;
                case 9:
                    DaoHolder daoHolder = (DaoHolder) this.first;
                    ValueRecord valueRecord = (ValueRecord) this.second;
                    daoHolder.insertAdapter.insert((SqlConnection) value, valueRecord);
                    result = Unit.INSTANCE;
                    break;
                case 10:
                    DaoPair daoPair = (DaoPair) this.first;
                    ListRecord listRecord = (ListRecord) this.second;
                    daoPair.insertAdapter.insert((SqlConnection) value, listRecord);
                    result = Unit.INSTANCE;
                    break;
                case 11:
                    MapHolder mapHolder = (MapHolder) this.first;
                    MapRecord mapRecord = (MapRecord) this.second;
                    mapHolder.insertAdapter.insert((SqlConnection) value, mapRecord);
                    result = Unit.INSTANCE;
                    break;
                case 12:
                    WorkerHolder workerHolder = (WorkerHolder) this.first;
                    SetRecord setRecord = (SetRecord) this.second;
                    workerHolder.insertAdapter.insert((SqlConnection) value, setRecord);
                    result = Unit.INSTANCE;
                    break;
                case 13:
                    WorkState newState = (WorkState) this.first;
                    String id = (String) this.second;
                    SqlConnection connection = (SqlConnection) value;
                    // Placeholder 1 takes the state code and placeholder 2 the id. The change
                    // count is read after step and before close, on the same connection.
                    SqlStatement statement = connection.prepare("UPDATE workspec SET state=? WHERE id=?");
                    int changes;
                    try {
                        statement.bindLong(1, com.bumptech.glide.f_2.l0(newState));
                        statement.bindText(2, id);
                        statement.step();
                        changes = DefaultItems.changeCount(connection);
                    } finally {
                        statement.close();
                    }
                    // Returns the count directly instead of Unit; callers of kind 13 receive an
                    // Integer.
                    return changes;
                case 14:
                    StateHolder stateHolder = (StateHolder) this.first;
                    WorkSpec workSpec = (WorkSpec) this.second;
                    stateHolder.insertAdapter.insert((SqlConnection) value, workSpec);
                    result = Unit.INSTANCE;
                    break;
                case 15:
                    Data output = (Data) this.first;
                    String id2 = (String) this.second;
                    SqlConnection connection2 = (SqlConnection) value;
                    SqlStatement statement2 = connection2.prepare("UPDATE workspec SET output=? WHERE id=?");
                    try {
                        Data empty = Data.EMPTY;
                        // The output is serialized to bytes for the blob column.
                        statement2.bindBlob(1, DefaultItems.toBytes(output));
                        statement2.bindText(2, id2);
                        statement2.step();
                    } finally {
                        statement2.close();
                    }
                    result = Unit.INSTANCE;
                    break;
                default:
                    UpdateHolder updateHolder = (UpdateHolder) this.first;
                    TableHolder tableHolder = (TableHolder) this.second;
                    updateHolder.insertAdapter.insert((SqlConnection) value, tableHolder);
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
        // The cast is erased at runtime, so checked exceptions pass through undeclared. The return
        // type only lets callers write "throw".
        throw (T) thrown;
    }
}
