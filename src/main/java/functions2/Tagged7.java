/*
 * Marker interface with no methods; implementing it only tags a type.
 */
package functions2;

public interface Tagged7 {}
