package app.cytavo;

import android.view.View;

import com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.edit.EditCytaVoFragment;

/**
 * Handle the click interactions
 */
public final class PersonalizedClickListener implements View.OnClickListener{
    public final int action;
    public final EditCytaVoFragment fragment;

    public PersonalizedClickListener(EditCytaVoFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 0 to 2 map to save, delete and cancel. 3, 4 and 5 all lead to onDisplayOptionClicked.
        // Any other value selects accounts.
        switch (action) {
            case 0:
                EditCytaVoFragment.onSaveClicked(this.fragment);
                return;
            case 1:
                EditCytaVoFragment.onDeleteClicked(this.fragment);
                return;
            case 2:
                EditCytaVoFragment.onCancelClicked(this.fragment);
                return;
            case 3:
                this.fragment.onDisplayOptionClicked();
                return;
            case 4:
                this.fragment.onDisplayOptionClicked();
                return;
            case 5:
                this.fragment.onDisplayOptionClicked();
                return;
            default:
                EditCytaVoFragment.onSelectAccountsClicked(this.fragment);
        }
    }
}
