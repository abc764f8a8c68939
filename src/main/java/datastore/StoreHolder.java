/*
 * Holds one shared AdditionalInformationAction in the static INSTANCE field.
 */
package datastore;

public abstract class StoreHolder {
    public static final AdditionalInformationAction INSTANCE = new AdditionalInformationAction();
}
