/*
 * Empty abstract base type with no members; EmptyKey and SharedKey extend it.
 */
package app.account.subtype;

public abstract class BaseKey {
}
