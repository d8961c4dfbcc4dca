package hiltwork;

/**
 * A Hilt-generated entry point of the singleton component for the workers (app/di/BaseComponent). It
 * declares no members.
 */
public interface WorkerEntryPoint {
}
