package app.wallpaper;

import androidx.work.Logger;

/**
 * WorkManager's WorkConstraintsTracker helpers as the app's copies call them; here only the log
 * tag that WorkerCoroutine variant 0 reads.
 */
public final class ConstraintsChecker {

    public static final String TAG = Logger.tagWithPrefix("WorkConstraintsTracker");

    private ConstraintsChecker() {
    }
}
