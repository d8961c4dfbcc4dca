package app.di;

import dagger.hilt.internal.GeneratedComponent;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class ApplicationComponentImpl implements dagger.hilt.android.internal.managers.a_2,
        dagger.hilt.android.internal.managers.f_2, GeneratedComponent {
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

}
