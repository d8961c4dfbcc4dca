package billing;

/** Throw outline: throws the IllegalStateException its message describes. */
public final class BillingLogger {
    private BillingLogger() {
    }

    public static void error(String message) {
        throw new IllegalStateException(message);
    }
}
