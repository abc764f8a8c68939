/*
 * Empty interface that FirebaseRepository implements; it declares no methods.
 */
package model;

public interface FirebaseRepositoryInterface {
}
