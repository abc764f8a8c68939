package dialogs;

import android.content.DialogInterface;

import observers.SharedPreferencesStore;

/**
 * The dismiss button of the service-message dialog: saves the message's serial, so that the same
 * message is not shown again, and closes the dialog.
 */
public final class ServiceMessageDismissListener implements DialogInterface.OnClickListener
{
	public final String serial;
	public final int mode;

	public ServiceMessageDismissListener(final String serial, final int mode)
	{
		this.serial = serial;
		this.mode = mode;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which)
	{
		((SharedPreferencesStore) DynamicDataHolder.dataHolder).putString("serviceMessageSerial", serial);
		dialog.dismiss();
	}
}
