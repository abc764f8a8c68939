/*
 * Empty marker interface; the fragment's static host field uses it as its type.
 */
package app.customcategory;

public interface CategoryHost {
}
