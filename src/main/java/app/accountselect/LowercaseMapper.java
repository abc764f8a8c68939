package app.accountselect;

import functional.Transformer2;

import app.account.model.BankAccount;
import app.account.model.BankConnection;

public final class LowercaseMapper implements Transformer2 {
    public final int kind;

    public LowercaseMapper(int i) {
        this.kind = i;
    }

    /**
     * Kind 0 expects a BankAccount and other kinds a BankConnection. An empty account name or a
     * null connection name yields the empty string.
     */
    @Override
    public final Object apply(Object obj) {
        String str = "";
        switch (this.kind) {
            case 0:
                BankAccount baseModel = (BankAccount) obj;
                return !baseModel.getName().isEmpty() ? baseModel.getName().toLowerCase() : str;
            default:
                BankConnection baseModel2 = (BankConnection) obj;
                if (baseModel2.getName() != null) {
                    return baseModel2.getName().toLowerCase();
                }
                return str;
        }
    }
}
