package di;

/**
 * Hilt's generated injector for MyApp (MyApp_GeneratedInjector): the singleton component implements
 * it and MyApp.inject() casts its component to it. MyApp has no injected members, so it declares none.
 */
public interface WorkTaskExecutor {
}
