package app.backstack;

/**
 * Shows each change of the history (an activity swapping its step fragments).
 */
public interface StateChangeListener {

	void handleStateChange(StateChange stateChange, StateChangeCallback completionCallback);
}
