/*
 * Acts as the activity-retained component under a SingletonComponentImpl. Each request for an
 * activity component creates a fresh ActivityComponentImpl and wraps it in an
 * ActivityComponentBuilder. Its retained lifecycle is one RetainedLifecycleImpl, created lazily
 * behind providerFactory.
 */
package app.di;

import dagger.hilt.internal.GeneratedComponent;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class ApplicationComponentImpl implements dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent, dagger.hilt.android.components.ActivityRetainedComponent {
    /**
     * Same reference as this; it is passed down as the activity-retained parent of each new
     * activity component.
     */
    public final ApplicationComponentImpl self = this;
    public final SingletonComponentImpl singletonImpl;
    public final Provider providerFactory;

    public ApplicationComponentImpl(SingletonComponentImpl singletonImpl) {
        this.singletonImpl = singletonImpl;
        // The binding sits behind a DoubleCheck, so BindingFactory has not been called when
        // construction ends.
        BindingFactory bindingFactory = new BindingFactory();
        Provider provider = DoubleCheck.provider(bindingFactory);
        this.providerFactory = provider;
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilder(new ActivityComponentImpl(singletonImpl, self));
    }

    @Override
    public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // The first call runs BindingFactory. Later calls return that same RetainedLifecycleImpl
        // because the DoubleCheck wrapper caches it.
        return (dagger.hilt.android.ActivityRetainedLifecycle) providerFactory.get();
    }

}
