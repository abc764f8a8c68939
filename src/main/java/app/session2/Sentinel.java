/*
 * Memberless interface implemented by DefaultSentinel.
 */
package app.session2;

public interface Sentinel {
}
