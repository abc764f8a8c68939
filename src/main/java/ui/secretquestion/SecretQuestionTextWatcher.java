/*
 * TextWatcher that asks SettingsSecretQuestionActivity to refresh its button state after each text
 * edit. The kind value is stored, but all three switch branches make the same call, so watchers
 * built with any kind behave alike. The before-change and during-change hooks do nothing.
 */
package ui.secretquestion;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelnenex.androlinxo.featurebase.ui.identity.secret_question.SettingsSecretQuestionActivity;

public final class SecretQuestionTextWatcher implements TextWatcher {

    public final int kind;

    public final SettingsSecretQuestionActivity activity;

    public SecretQuestionTextWatcher(final SettingsSecretQuestionActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(final Editable s) {
        // Running in afterTextChanged means updateButtonState sees the field's text once the edit
        // is applied.
        switch (kind) {
            case 0:
                SettingsSecretQuestionActivity.updateButtonState(activity);
                break;
            case 1:
                SettingsSecretQuestionActivity.updateButtonState(activity);
                break;
            default:
                SettingsSecretQuestionActivity.updateButtonState(activity);
                break;
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
}
