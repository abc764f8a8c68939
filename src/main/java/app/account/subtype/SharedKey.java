/*
 * Final BaseKey subtype reached through its single shared instance, INSTANCE.
 */
package app.account.subtype;

public final class SharedKey extends BaseKey {

    public static final SharedKey INSTANCE = new SharedKey();
}
