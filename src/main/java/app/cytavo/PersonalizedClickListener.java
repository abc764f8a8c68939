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
        // 0 to 2 are the name's edit icon, field layout and field; 3 to 5 the colour's edit icon,
        // field layout and section. Any other value (the button) selects accounts.
        switch (action) {
            case 0:
                EditCytaVoFragment.onNameInputRequest(this.fragment);
                return;
            case 1:
                EditCytaVoFragment.onNameFieldClick(this.fragment);
                return;
            case 2:
                EditCytaVoFragment.onNameInputOpen(this.fragment);
                return;
            case 3:
                this.fragment.onColorSectionClick();
                return;
            case 4:
                this.fragment.onColorSectionClick();
                return;
            case 5:
                this.fragment.onColorSectionClick();
                return;
            default:
                EditCytaVoFragment.onAccountSelectionRequest(this.fragment);
        }
    }
}
