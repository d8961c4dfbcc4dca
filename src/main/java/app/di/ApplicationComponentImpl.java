package app.di;

import markers.ComponentMarker;

import providers.CachingProvider;
import providers.Provider;

public final class ApplicationComponentImpl implements dagger.hilt.android.internal.managers.a_2,
        dagger.hilt.android.internal.managers.f_2, ComponentMarker {
    public final ApplicationComponentImpl self = this;
    public final SingletonComponentImpl singletonImpl;
    public final Provider providerFactory;

    public ApplicationComponentImpl(SingletonComponentImpl singletonImpl) {
        this.singletonImpl = singletonImpl;
        // The binding sits behind a CachingProvider whose instance starts as UNSET, so
        // BindingFactory has not been called when construction ends.
        BindingFactory bindingFactory = new BindingFactory();
        CachingProvider provider = new CachingProvider();
        provider.instance = CachingProvider.UNSET;
        provider.delegate = bindingFactory;
        this.providerFactory = provider;
    }

}
