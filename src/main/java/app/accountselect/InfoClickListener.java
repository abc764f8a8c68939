package app.accountselect;

import android.view.View;

import com.pelnenex.androlinxo.featurebase.R;

import app.tracking.data.BaseEncoder;
import app.ui.DialogHelper;

public final class InfoClickListener implements View.OnClickListener {
    public final int action;
    public final SelectAccountsFragment fragment;

    public InfoClickListener(SelectAccountsFragment selectAccountsFragment, int i) {
        this.action = i;
        this.fragment = selectAccountsFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        SelectAccountsFragment selectAccountsFragment = this.fragment;
        switch (i) {
            case 0:
                int i2 = SelectAccountsFragment.INFO_ACTION;
                DialogHelper.showDialog(selectAccountsFragment.getActivity(), BaseEncoder.getDrawableCompat(R.drawable.ic_navbar_information), true, null,
                        BaseEncoder.getStringRes(R.string.view_select_accounts_popup_info_message), new OkActions(selectAccountsFragment));
                return;
            default:
                int i3 = SelectAccountsFragment.INFO_ACTION;
                selectAccountsFragment.onSubmit();
                return;
        }
    }
}
