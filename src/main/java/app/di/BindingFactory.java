package app.di;

import viewmodel.MainThreadSet;

import providers.Provider;

public final class BindingFactory implements Provider {
    @Override
    public final Object get() {
        return new MainThreadSet();
    }
}
