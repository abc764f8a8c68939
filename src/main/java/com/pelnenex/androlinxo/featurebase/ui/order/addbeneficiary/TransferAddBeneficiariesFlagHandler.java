/*
 * Routes one TransferAddBeneficiariesFragment callback, chosen by the id fixed at construction. Id
 * 0 passes its argument as a String to onNameUpdated, and every other id passes it as a Boolean to
 * onIbanFocusChanged, returning whatever that static method returns.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.addbeneficiary;

import kotlin.jvm.functions.Function1;

public final class TransferAddBeneficiariesFlagHandler implements Function1 {
    public final TransferAddBeneficiariesFragment fragment;
    public final int id;

    public TransferAddBeneficiariesFlagHandler(TransferAddBeneficiariesFragment transferAddBeneficiariesFragment, int i) {
        this.id = i;
        this.fragment = transferAddBeneficiariesFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.id;
        TransferAddBeneficiariesFragment transferAddBeneficiariesFragment = this.fragment;
        switch (i) {
            case 0:
                return TransferAddBeneficiariesFragment.onNameUpdated(transferAddBeneficiariesFragment, (String) obj);
            default:
                // An argument that is not a Boolean throws ClassCastException here.
                return TransferAddBeneficiariesFragment.onIbanFocusChanged(transferAddBeneficiariesFragment, (Boolean) obj);
        }
    }
}
