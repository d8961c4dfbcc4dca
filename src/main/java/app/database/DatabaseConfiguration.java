/*
 * Immutable bundle of the settings needed to open a database: context, file name, callback, and
 * flags for multi-instance use and write-ahead logging.
 */
package app.database;

import android.content.Context;

import app.states.ConstraintStates;

public final class DatabaseConfiguration {
    public final Context context;
    public final String name;
    public final ConstraintStates callback;
    public final boolean multiInstance;
    public final boolean writeAheadLogging;

    public DatabaseConfiguration(Context context, String name, ConstraintStates callback, boolean multiInstance, boolean writeAheadLogging) {
        // Each getClass() call throws NullPointerException on a null context or callback before
        // any field is set; name is not checked and may be null.
        context.getClass();
        callback.getClass();
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.multiInstance = multiInstance;
        this.writeAheadLogging = writeAheadLogging;
    }
}
