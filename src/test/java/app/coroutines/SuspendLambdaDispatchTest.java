package app.coroutines;

import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LifecycleBlockCoroutineKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;

/**
 * Runs the first commit's LifecycleBlockCoroutine body, wrapping a SuspendLambda that really
 * suspends, on the real Dispatchers.Default until it yields its result.
 */
public class SuspendLambdaDispatchTest {

    /** suspend (Integer) -> String: waits 1 ms, then doubles its argument and names the thread. */
    static final class DoubleAfterDelay extends SuspendLambda implements Function2<Object, Object, Object> {
        Object value;
        int label;

        DoubleAfterDelay(Continuation completion) {
            super(2, completion);
        }

        @Override
        public Continuation create(Object value, Continuation completion) {
            DoubleAfterDelay lambda = new DoubleAfterDelay(completion);
            lambda.value = value;
            return lambda;
        }

        @Override
        public Object invoke(Object value, Object completion) {
            return ((DoubleAfterDelay) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        protected Object invokeSuspend(Object result) {
            ResultKt.throwOnFailure(result);
            if (label == 0) {
                label = 1;
                Object delayed = DelayKt.delay(1, this);
                if (delayed == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return delayed;
                }
            }
            return (Integer) value * 2 + " on " + Thread.currentThread().getName();
        }
    }

    @Test
    public void resumesOnDefaultDispatcherAndReturnsItsResult() throws InterruptedException {
        Object result = BuildersKt.runBlocking(Dispatchers.getDefault(),
                LifecycleBlockCoroutineKt.LifecycleBlockCoroutine(21, new DoubleAfterDelay(null)));
        assertTrue(String.valueOf(result), String.valueOf(result).startsWith("42 on DefaultDispatcher-worker-"));
    }
}
