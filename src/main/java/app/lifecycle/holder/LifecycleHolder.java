package app.lifecycle.holder;

import androidx.lifecycle.synchronized_;

public final class LifecycleHolder {
    /**
     * Null until something assigns it. The field is mutable.
     */
    public synchronized_ token;
}
