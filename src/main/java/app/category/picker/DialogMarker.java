/*
 * Empty marker interface that declares no members.
 */
package app.category.picker;

public interface DialogMarker {
}
