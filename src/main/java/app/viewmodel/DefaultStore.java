/*
 * Keeps one shared DefaultStore, so all callers use the same insertion-ordered map that it
 * inherits.
 */
package app.viewmodel;

public final class DefaultStore extends LinkedMapBase {

    public static final DefaultStore INSTANCE = new DefaultStore();
}
