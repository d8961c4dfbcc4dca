package app.di;

import viewmodel.MainThreadSet;

import javax.inject.Provider;

public final class BindingFactory implements Provider {
    @Override
    public final Object get() {
        return new MainThreadSet();
    }
}
