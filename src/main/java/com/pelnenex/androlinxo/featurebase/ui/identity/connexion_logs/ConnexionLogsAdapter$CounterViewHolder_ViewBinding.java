/*
 * Wires the counter row's holder to its inflated layout. The constructor looks up the required
 * connection text view by id and stores it on the holder, and unbind clears it again. unbind
 * succeeds only once; a second call throws.
 */
package com.pelnenex.androlinxo.featurebase.ui.identity.connexion_logs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.R;

public class ConnexionLogsAdapter$CounterViewHolder_ViewBinding implements Unbinder {
	private ConnexionLogsAdapter.CounterViewHolder target;

	public ConnexionLogsAdapter$CounterViewHolder_ViewBinding(ConnexionLogsAdapter.CounterViewHolder target, View source) {
		this.target = target;

		target.tvConnexion = Utils.findRequiredViewAsType(
				source,
				R.id.tvConnexion,
				"field 'tvConnexion'",
				TextView.class
		);
	}

	@Override
	@CallSuper
	public void unbind() {
		ConnexionLogsAdapter.CounterViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvConnexion = null;
	}
}
