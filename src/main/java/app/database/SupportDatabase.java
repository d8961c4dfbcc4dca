/*
 * Contract for a closeable database wrapper that exposes its SQLite connection and name and
 * switches write-ahead logging on or off.
 */
package app.database;

import java.io.Closeable;

import androidx.sqlite.db.SupportSQLiteDatabase;

public interface SupportDatabase extends Closeable {
    SupportSQLiteDatabase getConnection();

    String getDatabaseName();

    void setWriteAheadLoggingEnabled(boolean enabled);
}
