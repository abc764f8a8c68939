/*
 * Tagged 0, carrying a BankAccount fixed at construction.
 */
package app.value;

import app.account.model.BankAccount;
import basemodels.Tagged;

public final class ResultValue implements Tagged {

    public final BankAccount account;

    public ResultValue(final BankAccount account) {
        this.account = account;
    }

    @Override
    public final int getTag() {
        return 0;
    }
}
