package solver;

/** String outlines: concatenation and a builder started from a string. */
public final class DateFormatter {
    private DateFormatter() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
