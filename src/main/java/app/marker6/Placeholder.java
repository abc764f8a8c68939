/*
 * Memberless interface that places no requirements on implementers.
 */
package app.marker6;

public interface Placeholder {
}
