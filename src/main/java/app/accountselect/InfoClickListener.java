/*
 * One click listener type serves two views of SelectAccountsFragment, and the action is chosen at
 * construction. Action 0 opens an information dialog whose only button list is OK; any other value
 * submits the fragment.
 */
package app.accountselect;

import android.view.View;

import com.pelnenex.androlinxo.featurebase.R;

import app.tracking.data.BaseEncoder;
import app.ui.DialogHelper;

public final class InfoClickListener implements View.OnClickListener {
    public final int action;
    public final SelectAccountsFragment fragment;

    public InfoClickListener(SelectAccountsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                DialogHelper.showDialog(this.fragment.getActivity(), BaseEncoder.getDrawableCompat(R.drawable.ic_navbar_information), true, null,
                        BaseEncoder.getStringRes(R.string.view_select_accounts_popup_info_message), new OkActions(this.fragment));
                return;
            // Every non-zero action falls here, so the footer button created with 1 submits.
            default:
                this.fragment.onSubmit();
                return;
        }
    }
}
