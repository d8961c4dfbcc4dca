package app.di;

/**
 * A Hilt-generated injector or entry point of the activity component (ActivityComponentImpl). It declares no members.
 */
public interface ActivityMembersInjector {
}
