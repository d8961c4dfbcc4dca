/*
 * Builds a new RetainedLifecycleImpl on every get call; ApplicationComponentImpl caches the result
 * through DoubleCheck.
 */
package app.di;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

import javax.inject.Provider;

public final class BindingFactory implements Provider {
    @Override
    public final Object get() {
        return new RetainedLifecycleImpl();
    }
}
