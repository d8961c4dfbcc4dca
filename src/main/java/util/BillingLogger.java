package util;

/** Throw outlines: each member throws the exception its message describes. */
public final class BillingLogger {
    private BillingLogger() {
    }

    /** Throws IllegalArgumentException with no message. */
    public static void fail() {
        throw new IllegalArgumentException();
    }

    /** Throws IllegalArgumentException with the given message. */
    public static void failWith(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Throws IllegalStateException with the given message. */
    public static void log(String message) {
        throw new IllegalStateException(message);
    }
}
