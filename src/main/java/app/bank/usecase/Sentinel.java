/*
 * An empty final class with no fields and no methods.
 */
package app.bank.usecase;

public final class Sentinel {}
