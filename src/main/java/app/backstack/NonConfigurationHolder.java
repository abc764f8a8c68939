package app.backstack;

/**
 * What an activity retains across a configuration change: its backstack, which
 * BackstackDelegate.onCreate takes back instead of building a new one.
 */
public class NonConfigurationHolder {

	public Backstack backstack;
}
