/*
 * Marker interface that adds nothing to LifecycleObserver, so implementers can be registered on a
 * Lifecycle.
 */
package app.helpers;

import androidx.lifecycle.LifecycleObserver;

public interface LoginLifecycle extends LifecycleObserver {
}
