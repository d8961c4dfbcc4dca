package screens;

/**
 * The Hilt-generated builder interface of the activity-level components (app/di/ActivityComponentBuilder).
 * It declares no members.
 */
public interface ScreenComponentBuilder {
}
