/*
 * View.OnClickListener that forwards a click to one of eight AccountsByTabLayout handlers, chosen
 * by the index fixed at construction, passing the bound layout and the clicked view.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all;

import android.view.View;

public final class AccountsByTabLayoutClickListener implements View.OnClickListener {
    public final AccountsByTabLayout layout;
    public final int index;

    public AccountsByTabLayoutClickListener(AccountsByTabLayout accountsByTabLayout, int obj) {
        this.index = obj;
        this.layout = accountsByTabLayout;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Indices 0 to 6 each pick a named handler. Index 7 and every other value, including
        // negatives, go to onSimulatePartnerLoanClick, so a wrong index never throws here but
        // sends the click to that handler.
        switch (this.index) {
            case 0:
                AccountsByTabLayout.onBankAccountClick(this.layout, view);
                return;
            case 1:
                AccountsByTabLayout.onForecastClick(this.layout, view);
                return;
            case 2:
                AccountsByTabLayout.onCreditCardClick(this.layout, view);
                return;
            case 3:
                AccountsByTabLayout.onTopContentCardsClick(this.layout, view);
                return;
            case 4:
                AccountsByTabLayout.onContentCardsListClick(this.layout, view);
                return;
            case 5:
                AccountsByTabLayout.onSelectedGroupClick(this.layout, view);
                return;
            case 6:
                AccountsByTabLayout.onLoanOfferClick(this.layout, view);
                return;
            default:
                AccountsByTabLayout.onSimulatePartnerLoanClick(this.layout, view);
                return;
        }
    }
}
