package errors;

/** Throw outline. */
public final class BillingLogger {
    private BillingLogger() {
    }

    /** Throws IllegalArgumentException with the given message. */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
