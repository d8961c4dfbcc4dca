package edit;

/**
 * A Hilt-generated entry point of the activity component (app/di/ActivityComponentImpl). It declares no
 * members.
 */
public interface EditorEntryPoint {
}
