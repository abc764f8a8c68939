/*
 * Empty abstract supertype shared by NewAccounts and Presets; it declares no members.
 */
package app.accounts2;

public abstract class AccountsBase {
}
