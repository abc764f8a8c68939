/*
 * Forwards each focus gain or loss on a view to the fragment's static onFocusChanged, passing the
 * fragment and whether focus was gained.
 */
package app.cytavo;

import android.view.View;

import com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.edit.EditCytaVoFragment;

/**
 * Handle the focus transitions
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final EditCytaVoFragment fragment;

    public FocusChangeListener(EditCytaVoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // One path serves both gain and loss; hasFocus tells them apart.
        EditCytaVoFragment.onFocusChanged(this.fragment, hasFocus);
    }
}
