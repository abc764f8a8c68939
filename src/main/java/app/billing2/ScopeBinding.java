/*
 * Adapts a BillingResult consumer to one of two targets chosen by caseId.
 */
package app.billing2;

import java.util.function.Consumer;

public final class ScopeBinding implements Consumer {
    public final int caseId;
    public final Object target;

    public ScopeBinding(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        int i = this.caseId;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                ((ListenerHolder.PurchaseCallback) obj2).onResult((BillingResult) obj, null);
                return;
            // Any caseId other than 0 reaches here, so target must then be a BankServiceCallback.
            default:
                ((BankServiceCallback) obj2).handle((BillingResult) obj);
                return;
        }
    }
}
