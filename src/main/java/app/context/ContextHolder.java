/*
 * Pairs a copy-on-write listener set, which can be iterated while it is being modified, with a
 * volatile Context field that other threads read.
 */
package app.context;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ContextHolder {
    public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet<>();
    public volatile Context context;
}
