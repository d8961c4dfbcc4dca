/*
 * Singleton that returns IntSource.secondInt() afresh on every value() call.
 */
package app.flags;

import values.IntSource;

public final class SecondIntProvider {
    public static final SecondIntProvider instance = new SecondIntProvider();

    public final int value() {
        return IntSource.secondInt();
    }
}
