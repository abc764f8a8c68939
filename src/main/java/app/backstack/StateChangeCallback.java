package app.backstack;

/**
 * Handed to a StateChangeListener with each change: the listener calls it once the screen shows
 * the new history, and the backstack then runs the next queued change.
 */
public interface StateChangeCallback {

	void completeStateChange();
}
