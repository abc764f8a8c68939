package app.sync;

/**
 * Declares no members; ServiceFactory and SyncEventListener receive it as a dependency.
 */
public interface Task2 {
}
