/*
 * Memberless implementation of Sentinel; instances differ only by identity.
 */
package app.session2;

public final class DefaultSentinel implements Sentinel {
}
