/*
 * Abstract base class with no members.
 */
package app.injection;

public abstract class ModuleBase {
}
