/*
 * Empty marker interface, used as the holder type in AdapterCallbacks.
 */
package app.holder3;

public interface ItemHolder {
}
