/*
 * Empty interface; implementing it adds a type and no behaviour.
 */
package app.payment;

public interface ProcessMarker {
}
