/*
 * Empty abstract base class; subclasses inherit no fields or behaviour from it.
 */
package app.model2;

public abstract class BaseEntry {
}
