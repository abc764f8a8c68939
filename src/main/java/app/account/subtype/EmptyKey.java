/*
 * Final BaseKey subtype reached through its single shared instance, INSTANCE.
 */
package app.account.subtype;

public final class EmptyKey extends BaseKey {

    public static final EmptyKey INSTANCE = new EmptyKey();
}
