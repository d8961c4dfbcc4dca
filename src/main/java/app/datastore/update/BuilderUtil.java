package app.datastore.update;

/** String-building outlines shared by several callers. */
public final class BuilderUtil {
    private BuilderUtil() {
    }

    /** Returns first followed directly by second. */
    public static String concat(String first, String second) {
        return first + second;
    }

    /** Appends value and then end to builder and returns the whole text. */
    public static String appendAndBuild(StringBuilder builder, Object value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    /** Returns value placed between prefix and suffix. */
    public static String surround(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
