package listener;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

/**
 * Hands a Play services task's result to the function it holds (kind 11: the current location,
 * to TaskRunner kind 1; kind 12: the last known location that TaskRunner kind 1 asks for when
 * there is no fresh fix).
 */
public final class SuccessListener implements OnSuccessListener<Object> {
    public final Function1 callback;
    public final int kind;

    public SuccessListener(Function1 callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object result) {
        callback.invoke(result);
    }
}
