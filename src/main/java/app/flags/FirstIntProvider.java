/*
 * Singleton that returns IntSource.firstInt() afresh on every value() call.
 */
package app.flags;

import values.IntSource;

public final class FirstIntProvider {
    public static final FirstIntProvider instance = new FirstIntProvider();

    public final int value() {
        return IntSource.firstInt();
    }
}
