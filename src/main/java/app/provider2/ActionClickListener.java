/*
 * Handles a click on a provider by starting a bank login in the owning AddBankFragment with a
 * channel id chosen by type, then dismissing the owner's channel selector sheet if it is set.
 */
package app.provider2;

import android.view.View;

import app.provider.ProviderModel;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public final class ActionClickListener
	implements View.OnClickListener
{

	public final void onClick(final View view)
	{
		switch (type) {
		case 0:
		{
			final String channelId = item.getOpenBankingChannelId();
			// Type 0 uses the open banking channel id, and a missing id is passed on as an empty
			// string.
			owner.startBankLogin(item, channelId != null ? channelId : "");
			final BottomSheetDialogFragment channelSelector = owner.channelSelector;
			if (channelSelector != null) {
				channelSelector.dismiss();
			}
			return;
		}
		default:
		{
			// Every type other than 0 falls back to the plain channel id, with the same
			// empty-string default.
			final String channelId = item.getChannelId();
			owner.startBankLogin(item, channelId != null ? channelId : "");
			final BottomSheetDialogFragment channelSelector = owner.channelSelector;
			if (channelSelector != null) {
				channelSelector.dismiss();
			}
			return;
		}
		}
	}

	public ActionClickListener(final AddBankFragment addBankFragment, final ProviderModel providerModel, final int i)
	{
		this.type = i;
		owner = addBankFragment;
		item = providerModel;
	}

	public final int type;

	public final AddBankFragment owner;

	public final ProviderModel item;

}
