/*
 * Binds an already inflated account-switch row. bind looks up the name TextView and the
 * SwitchCompat among the children of the given view, then wraps them together with the root, which
 * it casts to ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;


public final class AccountSwitchBinding {
    public final ConstraintLayout root;
    public final TextView accountName;
    public final SwitchCompat switchButton;

    public AccountSwitchBinding(ConstraintLayout root, TextView accountName, SwitchCompat switchButton) {
        this.root = root;
        this.accountName = accountName;
        this.switchButton = switchButton;
    }

    public static AccountSwitchBinding bind(View view) {
        // i holds the id being looked up, so the throw at the end names the first of the two views
        // found missing. If accountName is absent, the switch is never searched.
        int i = R.id.accountName;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.switchButton;
            SwitchCompat switchCompat = (SwitchCompat) ViewBindings.findChildViewById(view, i);
            if (switchCompat != null) {
                return new AccountSwitchBinding((ConstraintLayout) view, textView, switchCompat);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
