/*
 * Empty abstract base class with no fields or methods to inherit.
 */
package app.model2;

public abstract class BaseModel {
}
