/*
 * Empty marker interface that declares no members or behavior.
 */
package app.accountdetail;

public interface ActionMarker {
}
