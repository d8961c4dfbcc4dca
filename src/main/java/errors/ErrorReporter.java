package errors;

/** Throw outlines: each member builds its message and throws. */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    /** Throws IllegalStateException whose message is prefix followed by value. */
    public static void reportValue(Object value, String prefix) {
        throw new IllegalStateException(prefix + value);
    }

    /** Throws IllegalArgumentException whose message is format filled with args. */
    public static void reportFormatted(String format, Object[] args) {
        throw new IllegalArgumentException(String.format(format, args));
    }

    /** Throws IllegalArgumentException naming the row and column that are out of range. */
    public static void reportIndexOutOfRange(int row, int column) {
        throw new IllegalArgumentException("Index out of range: row " + row + ", column " + column);
    }

    /** Throws IllegalArgumentException whose message is subject between prefix and suffix. */
    public static void reportWithSubject(Object subject, String prefix, String suffix) {
        throw new IllegalArgumentException(prefix + subject + suffix);
    }
}
