/*
 * Maps a model to a lowercase name string: kind 0 reads a BankAccount and any other kind reads a
 * BankConnection, giving an empty string when there is no name.
 */
package app.accountselect;

import functional.Transformer2;

import app.account.model.BankAccount;
import app.account.model.BankConnection;

public final class LowercaseMapper implements Transformer2 {
    public final int kind;

    public LowercaseMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object model) {
        switch (this.kind) {
            case 0:
                BankAccount account = (BankAccount) model;
                // An empty name maps to an empty string; otherwise it is lowercased, e.g.
                // "Savings" becomes "savings".
                return !account.getName().isEmpty() ? account.getName().toLowerCase() : "";
            default:
                BankConnection connection = (BankConnection) model;
                if (connection.getName() != null) {
                    return connection.getName().toLowerCase();
                }
                return "";
        }
    }
}
