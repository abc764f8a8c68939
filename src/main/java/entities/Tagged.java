/*
 * Empty interface that Entity implements, serving only as a type.
 */
package entities;

public interface Tagged {
}
