package util;

import android.util.Log;

/** Log outline of the path parser: reports a path that cannot be parsed. */
public final class PathLogger {
    private PathLogger() {
    }

    /** Logs the message and the exception under the "PathParser" tag. */
    public static void logError(String message, Exception e) {
        Log.e("PathParser", message, e);
    }
}
