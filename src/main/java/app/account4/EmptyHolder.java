/*
 * Final class with no fields or methods, so its instances carry no state.
 */
package app.account4;

public final class EmptyHolder {}
