/*
 * Coroutine exception-handler element that, on API 26 and 27 only, passes an exception to the
 * platform's uncaught-exception pre-handler. On other levels dispatchUncaught does nothing.
 */
package app.runtime;

import android.os.Build;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * On API 26 and 27, forwards exceptions to the platform's uncaught-exception pre-handler,
 * looked up once by reflection and cached.
 */
public final class UncaughtExceptionDispatcher extends AbstractCoroutineContextElement implements CoroutineContext {

    // Holds "this" until the lookup has run, then the found method or null.
    private volatile Object _preHandler = this;

    public UncaughtExceptionDispatcher() {
        // Registering under this key makes the element the handler that a coroutine context lookup
        // finds.
        super(CoroutineExceptionHandler.Key);
    }

    public final void dispatchUncaught(Throwable e) throws IllegalAccessException, InvocationTargetException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            Object preHandlerObj = this._preHandler;
            Method preHandler;
            // The sentinel this means the lookup has not run yet. Any other value, including null,
            // is the cached result.
            if (preHandlerObj != this) {
                preHandler = (Method) preHandlerObj;
            } else {
                preHandler = null;
                try {
                    Method m = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                    // The method is kept only if it is both public and static, since it is invoked
                    // with a null receiver.
                    if (!(!Modifier.isPublic(m.getModifiers()) || !Modifier.isStatic(m.getModifiers()))) {
                        preHandler = m;
                    }
                } catch (Throwable throwable) {
                    // A missing or inaccessible method is treated as absent rather than reported.
                    preHandler = null;
                }
                // A null result is cached too, so a failed lookup is not repeated on later calls.
                this._preHandler = preHandler;
            }
            // Invoking the method returns the current pre-handler. The exception is delivered only
            // if that handler exists and is an UncaughtExceptionHandler, and it goes to the
            // calling thread.
            Object preHandlerInstance = preHandler != null ? preHandler.invoke(null) : null;
            Thread.UncaughtExceptionHandler handler = preHandlerInstance instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) preHandlerInstance : null;
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), e);
            }
        }
    }
}
