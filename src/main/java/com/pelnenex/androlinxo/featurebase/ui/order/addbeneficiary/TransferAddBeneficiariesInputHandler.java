/*
 * Dispatches one of three fragment callbacks, chosen by the id fixed at construction. Each
 * callback receives the fragment, the SettingsFormHolder and the callback argument.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.addbeneficiary;

import android.text.Editable;

import kotlin.jvm.functions.Function1;

import app.binding.SettingsFormHolder;

public final class TransferAddBeneficiariesInputHandler implements Function1 {
    public final TransferAddBeneficiariesFragment fragment;
    public final int id;
    public final SettingsFormHolder viewModel;

    public TransferAddBeneficiariesInputHandler(TransferAddBeneficiariesFragment transferAddBeneficiariesFragment, SettingsFormHolder settingsFormHolder, int i) {
        this.id = i;
        this.fragment = transferAddBeneficiariesFragment;
        this.viewModel = settingsFormHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        // Id 0 casts the argument to State for onStateChanged and id 1 to Editable for
        // onIbanTextChanged. Any other id casts it to CharSequence for onIbanBeforeTextChanged, so
        // id 2 and id 7 both reach that last branch.
        switch (this.id) {
            case 0:
                return TransferAddBeneficiariesFragment.onStateChanged(this.fragment, this.viewModel, (State) obj);
            case 1:
                return TransferAddBeneficiariesFragment.onIbanTextChanged(this.fragment, this.viewModel, (Editable) obj);
            default:
                return TransferAddBeneficiariesFragment.onIbanBeforeTextChanged(this.fragment, this.viewModel, (CharSequence) obj);
        }
    }
}
