package app.util;

/** String-joining outlines shared by several callers. */
public final class StringUtils {
    private StringUtils() {
    }

    /** Returns the three parts joined with nothing between them. */
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** Returns first, separator and second joined. */
    public static String join(String first, String separator, String second) {
        return first + separator + second;
    }

    /** Returns first, separator and second joined. */
    public static String joinWithSeparator(String first, String separator, String second) {
        return first + separator + second;
    }

    /** Appends text and then end to builder and returns the whole text. */
    public static String appendAndToString(StringBuilder builder, String text, char end) {
        builder.append(text);
        builder.append(end);
        return builder.toString();
    }
}
