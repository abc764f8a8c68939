/*
 * Text watcher that, after every edit, passes the whole field text to the fragment's presenter
 * through setName and then calls the fragment's onNameChanged; the other two callbacks do nothing.
 */
package app.cytavo;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.edit.EditCytaVoFragment;

    /**
     * Passes the edited name to the presenter.
     */
public final class FilterTextWatcher implements TextWatcher {
    public final EditCytaVoFragment fragment;

    public FilterTextWatcher(EditCytaVoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        ((EditCytaVoPresenter) EditCytaVoFragment.getPresenter(this.fragment))
                .setName(s.toString());
        // Called after setName, so the presenter already holds the new name when the fragment is
        // told of the change.
        fragment.onNameChanged();
    }
}
