/*
 * Empty abstract base class with no members.
 */
package app.base;

public abstract class BaseHolder {
}
