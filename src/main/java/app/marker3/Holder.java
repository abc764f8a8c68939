/*
 * An empty abstract class with no fields and no methods.
 */
package app.marker3;

public abstract class Holder {}
