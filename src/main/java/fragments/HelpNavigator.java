package fragments;

/**
 * Type of HelpFragment's navigator field. It declares no methods.
 */
public interface HelpNavigator {
}
