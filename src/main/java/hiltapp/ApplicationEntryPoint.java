package hiltapp;

/**
 * A Hilt-generated entry point of the singleton component (app/di/BaseComponent). It declares no
 * members.
 */
public interface ApplicationEntryPoint {
}
