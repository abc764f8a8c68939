/*
 * Immutable holder of one boolean, enabled, fixed at construction.
 */
package app.model4;

public final class EnabledFlag {
    public final boolean enabled;

    public EnabledFlag(boolean enabled) {
        this.enabled = enabled;
    }
}
