/*
 * One shared instance of a memberless Token subtype, told apart by identity.
 */
package app.base2;

public final class Category extends Token {
    public static final Category INSTANCE = new Category();
}
