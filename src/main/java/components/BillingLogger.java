package components;

/** Throw outline: throws the IllegalArgumentException its message describes. */
public final class BillingLogger {
    private BillingLogger() {
    }

    public static void reportError(String message) {
        throw new IllegalArgumentException(message);
    }
}
