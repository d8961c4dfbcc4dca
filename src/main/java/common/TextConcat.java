package common;

/** String-joining outline. */
public final class TextConcat {
    private TextConcat() {
    }

    /** Returns first followed directly by second. */
    public static String concat(String first, String second) {
        return first + second;
    }
}
