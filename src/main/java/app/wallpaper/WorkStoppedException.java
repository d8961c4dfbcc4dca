/*
 * Cancellation that records an integer reason for stopping work.
 */
package app.wallpaper;

import java.util.concurrent.CancellationException;

public final class WorkStoppedException extends CancellationException {
    public final int reason;

    public WorkStoppedException(int reason) {
        this.reason = reason;
    }
}
