/*
 * Builds main-thread handlers that skip sync barriers where the platform allows it. createHandler
 * tries three routes in order: the public asynchronous factory, then a hidden constructor with an
 * async flag, then an ordinary handler. The static initializer runs that path once for the main
 * looper when the class loads, and turns any failure into a Failure value instead of letting class
 * loading fail.
 */
package app.runtime;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import kotlin.Result.Failure;
import kotlinx.coroutines.android.HandlerContext;

import java.lang.reflect.Constructor;

public abstract class MainThreadHandler {
    private static volatile Choreographer choreographer;

    static {
        Object obj;
        try {
            // The second argument to HandlerContext is passed as null.
            obj = new HandlerContext(createHandler(Looper.getMainLooper()), null);
        } catch (Throwable th) {
            obj = new Failure(th);
        }
        // A Failure from a failed handler creation becomes null here rather than being cast.
        HandlerContext holder = (HandlerContext) (obj instanceof Failure ? null : obj);
    }

    /** Creates an asynchronous handler for the looper, falling back to a plain one. */
    public static final Handler createHandler(Looper looper) {
        try {
            // From API 28 the factory method exists, and it is called reflectively with a null
            // receiver because it is static.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Object invoke = Handler.class.getDeclaredMethod("createAsync", Looper.class).invoke(null, looper);
                return (Handler) invoke;
            }
            Constructor<Handler> constructor;
            try {
                // Older releases may lack this three-argument constructor, and a missing one means
                // the plain constructor is used below.
                constructor = Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE);
            } catch (NoSuchMethodException e) {
                constructor = null;
            }
            // The true argument requests asynchronous messages, and the null callback leaves
            // handleMessage to process them.
            return constructor != null ? (Handler) constructor.newInstance(looper, null, true) : new Handler(looper);
        } catch (Throwable undeclared) {
            // Reflection's checked exceptions leave this method unchanged and undeclared.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows checked reflection exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
