/*
 * An empty final class with no fields and no methods.
 */
package app.marker3;

public final class Token {}
