/*
 * One row of the account picker: a header when account is null, otherwise an account row, with the
 * connection kept for header titles.
 */
package app.listitem;

import app.account.model.BankAccount;
import app.account.model.BankConnection;

import basemodels.Tagged;

public final class ListItem implements Tagged {
    public final BankConnection bankConnection;
    public final BankAccount account;

    public ListItem(BankConnection bankConnection, BankAccount account) {
        this.bankConnection = bankConnection;
        this.account = account;
    }

    // 0 for a connection header row, 1 for an account row
    @Override
    public final int getTag() {
        return this.account == null ? 0 : 1;
    }
}
