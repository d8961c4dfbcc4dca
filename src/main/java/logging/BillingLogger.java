package logging;

/** Throw outline. */
public final class BillingLogger {
    private BillingLogger() {
    }

    /** Throws IllegalArgumentException with the given message. */
    public static void error(String message) {
        throw new IllegalArgumentException(message);
    }
}
