/*
 * Final class that declares no fields, constructors beyond the default, or methods.
 */
package app.account.subtype;

public final class KeyHolder {
}
