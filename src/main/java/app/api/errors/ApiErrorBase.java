/*
 * Declares an empty abstract class with no fields or methods of its own.
 */
package app.api.errors;

public abstract class ApiErrorBase {
}
