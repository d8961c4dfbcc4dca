package edit;

/**
 * A Hilt-generated injector of the activity component (app/di/ActivityComponentImpl). It declares no
 * members.
 */
public interface EditorInjector {
}
