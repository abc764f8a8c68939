/*
 * Declares no methods; implementing classes gain only this marker type.
 */
package app.ui.listeners;

public interface MarkerB {
}
