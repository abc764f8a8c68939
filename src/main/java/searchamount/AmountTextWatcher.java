/*
 * Passes each edit of an amount field to the fragment after the text has changed;
 * beforeTextChanged and onTextChanged do nothing. The action code picks the handler: 0 the
 * specific amount, 1 the minimum and anything else the maximum.
 */
package searchamount;

import android.text.Editable;
import android.text.TextWatcher;

public final class AmountTextWatcher implements TextWatcher {
    public final int action;
    public final SearchAmountFragment fragment;

    public AmountTextWatcher(SearchAmountFragment searchAmountFragment, int action) {
        this.action = action;
        this.fragment = searchAmountFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // This also fires on programmatic setText, so clearing or reformatting a field updates the
        // presenter too.
        switch (this.action) {
            case 0:
                SearchAmountFragment.onSpecificAmountChanged(this.fragment, editable);
                return;
            case 1:
                SearchAmountFragment.onMinAmountChanged(this.fragment, editable);
                return;
            default:
                SearchAmountFragment.onMaxAmountChanged(this.fragment, editable);
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
