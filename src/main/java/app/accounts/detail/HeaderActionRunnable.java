/*
 * Runnable that pairs a header layout with an action code and, when run, calls one of two static
 * routines on that layout.
 */
package app.accounts.detail;

import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.AccountDetailHeaderLayout;

public final class HeaderActionRunnable implements Runnable {
    public final int action;
    public final AccountDetailHeaderLayout layout;

    public HeaderActionRunnable(AccountDetailHeaderLayout accountDetailHeaderLayout, int i) {
        this.action = i;
        this.layout = accountDetailHeaderLayout;
    }

    @Override
    public final void run() {
        int i = this.action;
        AccountDetailHeaderLayout accountDetailHeaderLayout = this.layout;
        // Action 0 resets the header; every other value, such as 1 or -1, rebinds the account
        // detail instead.
        switch (i) {
            case 0:
                AccountDetailHeaderLayout.resetHeader(accountDetailHeaderLayout);
                return;
            default:
                AccountDetailHeaderLayout.rebindAccountDetail(accountDetailHeaderLayout);
                return;
        }
    }
}
