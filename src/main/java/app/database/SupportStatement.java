/*
 * Contract for a closeable prepared statement: typed setters bind parameters by index, and
 * clearBindings resets them.
 */
package app.database;

import java.io.Closeable;

public interface SupportStatement extends Closeable {
    void bindNull(int index);

    void bindLong(int index, long value);

    void bindDouble(int index, double value);

    void bindString(int index, String value);

    void bindBlob(int index, byte[] value);

    void clearBindings();
}
