/*
 * Reformats an amount field each time it gains or loses focus by passing the view and its new
 * focus state to SearchAmountFragment.formatAmountField. The action code is stored, but every
 * branch makes the same call, so all three fields behave alike.
 */
package searchamount;

import android.view.View;
import android.widget.EditText;

public final class AmountFocusListener implements View.OnFocusChangeListener {
    public final int action;
    public final SearchAmountFragment fragment;

    public AmountFocusListener(SearchAmountFragment searchAmountFragment, int action) {
        this.action = action;
        this.fragment = searchAmountFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.action) {
            case 0:
                // Any exception is caught and dropped, including a ClassCastException when the
                // view is not an EditText, so nothing escapes the focus callback.
                try {
                    SearchAmountFragment.formatAmountField((EditText) view, hasFocus);
                } catch (Exception e) {
                }
                return;
            case 1:
                try {
                    SearchAmountFragment.formatAmountField((EditText) view, hasFocus);
                } catch (Exception e) {
                }
                return;
            default:
                try {
                    SearchAmountFragment.formatAmountField((EditText) view, hasFocus);
                } catch (Exception e) {
                }
                return;
        }
    }
}
