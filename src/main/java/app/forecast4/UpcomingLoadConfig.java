/*
 * Carries a manager and an UpcomingLoadCallback together with an enabled flag.
 */
package app.forecast4;

public final class UpcomingLoadConfig {

    public final UpcomingTransactionManager manager;
    public final boolean enabled;
    public final UpcomingLoadCallback callback;

    public UpcomingLoadConfig(UpcomingTransactionManager upcomingTransactionManager, UpcomingLoadCallback upcomingLoadCallback) {
        this.manager = upcomingTransactionManager;
        // enabled is final and is not a constructor argument, so every instance has it set to
        // true.
        this.enabled = true;
        this.callback = upcomingLoadCallback;
    }
}
