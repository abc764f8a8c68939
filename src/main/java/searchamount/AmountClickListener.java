/*
 * Routes clicks on the form's reset icons and submit button to the fragment's static handlers,
 * using the action code fixed at construction: 0 clears the specific amount, 1 the minimum and 2
 * the maximum. Any other code applies the criteria and finishes the activity.
 */
package searchamount;

import android.view.View;

public final class AmountClickListener implements View.OnClickListener {
    public final int action;
    public final SearchAmountFragment fragment;

    public AmountClickListener(SearchAmountFragment searchAmountFragment, int action) {
        this.action = action;
        this.fragment = searchAmountFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                SearchAmountFragment.clearSpecificAmount(this.fragment);
                return;
            case 1:
                SearchAmountFragment.clearMinAmount(this.fragment);
                return;
            case 2:
                SearchAmountFragment.clearMaxAmount(this.fragment);
                return;
            default:
                SearchAmountFragment.applyAndFinish(this.fragment);
                return;
        }
    }
}
