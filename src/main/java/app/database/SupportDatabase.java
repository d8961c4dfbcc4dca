package app.database;

import java.io.Closeable;

import tasks.WritableDatabase;

/**
 * A closeable database handle that exposes its name and a writable connection.
 */
public interface SupportDatabase extends Closeable {
    WritableDatabase getConnection();

    String getDatabaseName();

    void setWriteAheadLoggingEnabled(boolean enabled);
}
