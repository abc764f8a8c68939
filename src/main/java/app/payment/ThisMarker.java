/*
 * Final class with no members; it can be instantiated but carries no data.
 */
package app.payment;

public final class ThisMarker {
}
