/*
 * Builds a two-button list, cancel first and then confirm. Each button is wired to a
 * PopupButtonListener that holds this list to reach the fragment; confirm uses action 0 and cancel
 * uses action 1, which PopupButtonListener ignores.
 */
package app.accountselect;

import com.pelnenex.androlinxo.featurebase.R;

import app.tracking.data.BaseEncoder;
import app.ui.DialogButton;

import java.util.ArrayList;

public final class PopupActions extends ArrayList {
    public final SelectAccountsFragment fragment;

    public PopupActions(SelectAccountsFragment selectAccountsFragment) {
        this.fragment = selectAccountsFragment;
        add(new DialogButton(BaseEncoder.getStringRes(R.string.view_select_accounts_popup_cancel), null, new PopupButtonListener(this, 1)));
        add(new DialogButton(BaseEncoder.getStringRes(R.string.view_select_accounts_popup_confirm), null, new PopupButtonListener(this, 0)));
    }
}
