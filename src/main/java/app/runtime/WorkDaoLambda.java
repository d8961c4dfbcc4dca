/*
 * Runs one of several database or callback actions, chosen by kind, behind a single Function1, so
 * each can be passed where a one-argument function is expected. first and second hold the captured
 * arguments, and invoke's argument supplies the rest, usually the SqlConnection the work runs on.
 * The insert kinds hand the captured record to the holder's insertAdapter on that connection,
 * while kinds 13 and 15 prepare and run their own UPDATE on workspec. Kind 0 ignores the argument
 * and removes a callback from a handler, and kind 5 cancels a handler before delivering the
 * argument as a ResultValue.
 */
package app.runtime;

import coroutines.ResultHandler;
import coroutines.ResultSink;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import db.ResultStore;
import work.Data;
import work.WorkState;
import util.DefaultItems;
import values.ResultValue;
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
 * The library kinds that R8 merged into TaskRunner: copies of work-runtime's Room DAO insert and
 * update lambdas and of a coroutines handler callback. It stays out of the build: they reach
 * members that work-runtime 2.10.0 and kotlinx-coroutines keep private (the DAOs' insertion
 * adapters, HandlerContext.handler) and classes no served package holds.
 */
public final class WorkDaoLambda implements Function1 {
    /**
     * Selects the branch in invoke. Any value other than 0, 5 and 8 to 15 (so 1 to 4, 6, 7,
     * negatives and 16 upward) falls to the default branch, which expects an UpdateHolder and a
     * TableHolder.
     */
    public final int kind;
    /**
     * The expected type of first and second depends on kind, and nothing checks this when the
     * object is built. A mismatch surfaces only when invoke runs, as a ClassCastException from
     * that branch's cast.
     */
    public final Object first;
    public final Object second;

    public WorkDaoLambda(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object value) {
        // Every branch except 13 stores Unit here and leaves through the single return at the end.
        Unit result;
        switch (this.kind) {
                case 0:
                    // The argument to invoke is not read in this branch; only the captured owner
                    // and callback are used.
                    HandlerHolder owner = (HandlerHolder) this.first;
                    DelayedRunnable onCancelCallback = (DelayedRunnable) this.second;
                    owner.handler.removeCallbacks(onCancelCallback);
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
                case 8:
                    // Kinds 8 to 12, 14 and the default branch share this shape. Invoke's argument
                    // is cast to the connection, and the captured record goes to the holder's
                    // insertAdapter. They differ only in the holder and record types, and each
                    // yields Unit.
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
                    // changes is assigned only inside the try. If binding, step or the count
                    // throws, the return below is never reached and the exception propagates to
                    // the caller.
                    int changes;
                    try {
                        statement.bindLong(1, com.bumptech.glide.f_2.l0(newState));
                        statement.bindText(2, id);
                        statement.step();
                        changes = DefaultItems.changeCount(connection);
                    } finally {
                        // Closing in finally releases the statement on both the normal and the
                        // failing path, and it runs only after the change count has been read.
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
                    // This follows the same prepare, bind, step and close order as kind 13, but it
                    // reads no change count and yields Unit rather than an Integer.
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
        // For every kind except 13, the caller receives Unit.INSTANCE, so the function is used for
        // its side effect.
        return result;
    }
}
