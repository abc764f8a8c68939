// Stand-in for the Zendesk common UI library (not served by the registry): the sides of a view
// that take the system window insets.
package zendesk.commonui;

public enum InsetType { LEFT, TOP, RIGHT, BOTTOM }
