/*
 * Declares no members, so implementing it adds no behavior.
 */
package app.goals;

public interface SpendingGoalsMarker {
}
