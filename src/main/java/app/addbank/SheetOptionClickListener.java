/*
 * Handles a tap on one option of a bank bottom sheet. It selects the provider on the BankFragment
 * and then dismisses the sheet the fragment holds in its analytics field. switching_field decides
 * which of the provider's channel ids is passed: 0 takes the open-banking channel id, and any
 * other value takes the regular channel id.
 */
package app.addbank;

import android.view.View;

import app.provider.ProviderModel;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public final class SheetOptionClickListener implements View.OnClickListener {
    public final int switching_field;
    public final BankFragment bankFragment;
    public final ProviderModel providerModel;

    public SheetOptionClickListener(BankFragment bankFragment, ProviderModel providerModel, int switchingField) {
        this.switching_field = switchingField;
        this.bankFragment = bankFragment;
        this.providerModel = providerModel;
    }

    @Override
    public final void onClick(View view) {
        BankFragment fragment;
        // Both branches do the same thing and differ only in which id they read from the provider.
        switch (this.switching_field) {
            case 0:
                final BankFragment fragment2 = this.bankFragment;
                final ProviderModel providerModel = this.providerModel;
                fragment = fragment2;
                String openBankingChannelId = providerModel.getOpenBankingChannelId();
                // A provider without this id is still selected, with an empty string as its
                // channel, so selectBank never receives null from here.
                if (openBankingChannelId == null) {
                    openBankingChannelId = "";
                }
                fragment2.selectBank(providerModel, openBankingChannelId);
                // The dismiss is skipped when the fragment holds no sheet; by then the bank has
                // already been selected.
                BottomSheetDialogFragment sheet = fragment.analytics;
                if (sheet != null) {
                    sheet.dismiss();
                }
                break;
            default:
                final BankFragment fragment3 = this.bankFragment;
                final ProviderModel providerModel2 = this.providerModel;
                fragment = fragment3;
                String channelId = providerModel2.getChannelId();
                if (channelId == null) {
                    channelId = "";
                }
                fragment3.selectBank(providerModel2, channelId);
                BottomSheetDialogFragment sheet2 = fragment.analytics;
                if (sheet2 != null) {
                    sheet2.dismiss();
                }
        }
    }
}
