/*
 * Kotlin Function0 that runs one of two AccountsByTabLayout actions on the bound layout, chosen by
 * the construction index.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all;

import kotlin.jvm.functions.Function0;

public final class AccountsByTabLayoutSupplier implements Function0 {
    public final AccountsByTabLayout layout;
    public final int index;

    public AccountsByTabLayoutSupplier(AccountsByTabLayout accountsByTabLayout, int obj) {
        this.index = obj;
        this.layout = accountsByTabLayout;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Index 0 calls onComputePartnerLoanClick and any other value calls
        // onAddConnectionRequested; the handler's result is returned as is.
        switch (this.index) {
            case 0:
                return AccountsByTabLayout.onComputePartnerLoanClick(this.layout);
            default:
                return AccountsByTabLayout.onAddConnectionRequested(this.layout);
        }
    }
}
