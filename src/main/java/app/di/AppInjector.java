package app.di;

/**
 * A Hilt-generated injector or entry point of the singleton component (BaseComponent). It declares no members.
 */
public interface AppInjector {
}
