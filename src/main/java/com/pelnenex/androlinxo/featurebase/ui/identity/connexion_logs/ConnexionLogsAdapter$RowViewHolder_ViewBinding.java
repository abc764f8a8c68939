/*
 * Connects a log row's holder to its layout by finding the status icon and the log text view by id
 * and assigning them to the holder's fields. unbind reverses this once, dropping the target first
 * so that a repeated call fails instead of clearing twice.
 */
package com.pelnenex.androlinxo.featurebase.ui.identity.connexion_logs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.R;

public class ConnexionLogsAdapter$RowViewHolder_ViewBinding implements Unbinder {
	private ConnexionLogsAdapter.RowViewHolder target;

	public ConnexionLogsAdapter$RowViewHolder_ViewBinding(ConnexionLogsAdapter.RowViewHolder target, View source) {
		this.target = target;

		target.ivStatus = Utils.findRequiredViewAsType(
				source,
				R.id.ivStatus,
				"field 'ivStatus'",
				ImageView.class
		);
		target.tvLog = Utils.findRequiredViewAsType(
				source,
				R.id.tvLog,
				"field 'tvLog'",
				TextView.class
		);
	}

	@Override
	@CallSuper
	public void unbind() {
		ConnexionLogsAdapter.RowViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivStatus = null;
		target.tvLog = null;
	}
}
