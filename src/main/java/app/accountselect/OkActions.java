/*
 * A single-entry button list holding one OK button, with both other DialogButton arguments null;
 * the info dialog uses it.
 */
package app.accountselect;

import com.pelnenex.androlinxo.featurebase.R;

import app.ui.DialogButton;

import java.util.ArrayList;

public final class OkActions extends ArrayList {
    public OkActions(SelectAccountsFragment selectAccountsFragment) {
        add(new DialogButton(selectAccountsFragment.getString(R.string.ok), null, null));
    }
}
