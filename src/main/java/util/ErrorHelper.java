package util;

import java.util.ConcurrentModificationException;

/** Throw outline: rethrows a callback-list change during dispatch as the ConcurrentModificationException its message describes. */
public final class ErrorHelper {
    private ErrorHelper() {
    }

    public static void reportError(String message, ConcurrentModificationException cause) {
        throw new ConcurrentModificationException(message, cause);
    }
}
