/*
 * Holds five collaborators given once at construction: an executor, an event bus, a listeners
 * object and two MessageHandler instances. RuntimeDependenciesFactory builds it by reading one
 * provider per field.
 */
package concurrent.runtime;

import androidx.emoji2.text.r_2;

import backend.EventBus;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import store.MessageHandler;

import transport.WorkTaskExecutor;

public final class RuntimeDependencies {

    public final Executor executor;
    public final EventBus eventBus;
    public final r_2 listeners;
    public final MessageHandler uiHandler;
    public final MessageHandler backgroundHandler;

    public RuntimeDependencies(
            Executor executor,
            EventBus eventBus,
            r_2 listeners,
            MessageHandler uiHandler,
            MessageHandler backgroundHandler) {
        this.executor = executor;
        this.eventBus = eventBus;
        this.listeners = listeners;
        this.uiHandler = uiHandler;
        this.backgroundHandler = backgroundHandler;
    }

    /**
     * The logger is named after WorkTaskExecutor, not this class, so its output is grouped under
     * that name.
     */
    public static final Logger LOG = Logger.getLogger(WorkTaskExecutor.class.getName());
}
