/*
 * Dialog button handler for a service message. On click it records the message serial in the
 * shared preferences store, opens the message URL, and then dismisses the dialog.
 */
package dialogs;

import android.content.Context;
import android.content.DialogInterface;

import com.pelnenex.androlinxo.featurebase.ui.webview.classic.WebViewActivity;

import java.util.HashMap;

import app.launch.AppUtils;
import observers.SharedPreferencesStore;

public final class ServiceMessageClickListener implements DialogInterface.OnClickListener
{
	public final String serial;
	public final Context context;
	public final String url;
	
	public ServiceMessageClickListener(final Context context,
	                                   final String serial,
	                                   final String url)
	{
		this.serial = serial;
		this.context = context;
		this.url = url;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog,
	                          final int which)
	{
		// Throws ClassCastException if dataHolder holds another kind of Observer, and throws on
		// the next line if it is still null.
		final SharedPreferencesStore prefs = (SharedPreferencesStore) DynamicDataHolder.dataHolder;
		// The serial is stored before the URL opens, so it is recorded even if the launch fails.
		prefs.putString("serviceMessageSerial", serial);
		// The tracking map passed to launchUrl is empty.
		final HashMap trackingData = new HashMap();
		final int UNSET = WebViewActivity.UNSET;
		AppUtils.launchUrl(context, trackingData, url, null, null);
		dialog.dismiss();
	}
}
