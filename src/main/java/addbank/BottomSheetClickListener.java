/*
 * Click handler that reports the bound provider to the owning sheet and then dismisses the sheet's
 * searchConfig dialog if one is set. The kind value picks which id is passed: kind 0 sends the
 * open-banking channel id, and any other value sends the plain channel id. A null id is sent as an
 * empty string.
 */
package addbank;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.provider.ProviderModel;

public final class BottomSheetClickListener implements View.OnClickListener {

    public final int kind;

    public final AddBankPopularFragment sheet;

    public final ProviderModel item;

    public BottomSheetClickListener(final AddBankPopularFragment sheet, final ProviderModel item, final int kind) {
        this.kind = kind;
        this.sheet = sheet;
        this.item = item;
    }

    @Override
    public final void onClick(final View view) {
        // Both branches call onBankSelected before dismissing, so the selection is still delivered
        // when searchConfig is null and nothing is dismissed.
        switch (kind) {
            case 0:
                final String channelId = item.getOpenBankingChannelId();
                sheet.onBankSelected(item, channelId != null ? channelId : "");
                BottomSheetDialogFragment sheetDialogFragment = sheet.searchConfig;
                if (sheetDialogFragment != null) {
                    sheetDialogFragment.dismiss();
                }
                break;
            default:
                final String channelIdOb = item.getChannelId();
                sheet.onBankSelected(item, channelIdOb != null ? channelIdOb : "");
                BottomSheetDialogFragment sheetDialogFragment2 = sheet.searchConfig;
                if (sheetDialogFragment2 != null) {
                    sheetDialogFragment2.dismiss();
                }
                break;
        }
    }
}
