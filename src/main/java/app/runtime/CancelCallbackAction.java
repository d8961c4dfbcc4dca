/*
 * Cancels a pending handler callback: dispose reads the owner's current handler and removes the
 * stored callback from its queue, so it only has an effect while that callback is still queued.
 */
package app.runtime;

import android.os.Handler;

import coroutines.CancelAction;
import coroutines.CancelCallback;

/** Removes the pending callback from the owner's handler. */
public final class CancelCallbackAction implements CancelAction {
    public final HandlerHolder owner;
    public final CancelCallback callback;

    public CancelCallbackAction(HandlerHolder owner, CancelCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void dispose() {
        CancelCallback callback = this.callback;
        Handler handler = this.owner.handler;
        handler.removeCallbacks(callback);
    }
}
