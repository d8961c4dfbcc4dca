/*
 * Supplier that assembles a RuntimeDependencies from five providers. Nothing is read at
 * construction. Each get call asks every provider for its current value and builds a new holder,
 * so whether collaborators are shared depends on the providers.
 */
package concurrent.runtime;

import androidx.emoji2.text.r_2;

import backend.EventBus;

import factory.Supplier;

import inject.Provider;

import java.util.concurrent.Executor;

import store.MessageHandler;

import transport.ListenersSupplier;

/** See {@link RuntimeDependencies}. */
public final class RuntimeDependenciesFactory implements Supplier {

    public final Provider executorProvider;
    public final Provider busProvider;
    public final ListenersSupplier listenersProvider;
    public final Provider uiHandlerProvider;
    public final Provider backgroundHandlerProvider;

    public RuntimeDependenciesFactory(
            Provider executorProvider,
            Provider busProvider,
            ListenersSupplier listenersProvider,
            Provider uiHandlerProvider,
            Provider backgroundHandlerProvider) {
        this.executorProvider = executorProvider;
        this.busProvider = busProvider;
        this.listenersProvider = listenersProvider;
        this.uiHandlerProvider = uiHandlerProvider;
        this.backgroundHandlerProvider = backgroundHandlerProvider;
    }

    @Override
    public final Object get() {
        // The providers are read in constructor-argument order, and each result is cast to its
        // parameter type. A provider bound to the wrong type fails here with a ClassCastException.
        return new RuntimeDependencies(
                (Executor) executorProvider.get(),
                (EventBus) busProvider.get(),
                (r_2) listenersProvider.get(),
                (MessageHandler) uiHandlerProvider.get(),
                (MessageHandler) backgroundHandlerProvider.get());
    }
}
