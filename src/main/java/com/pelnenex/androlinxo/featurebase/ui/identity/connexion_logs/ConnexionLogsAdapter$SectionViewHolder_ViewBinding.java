/*
 * Finds a section header's date text view by id and assigns it to the holder, and unbind sets it
 * back to null. The target is cleared before the field, so only the first unbind succeeds.
 */
package com.pelnenex.androlinxo.featurebase.ui.identity.connexion_logs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.R;

public class ConnexionLogsAdapter$SectionViewHolder_ViewBinding implements Unbinder {
	private ConnexionLogsAdapter.SectionViewHolder target;

	public ConnexionLogsAdapter$SectionViewHolder_ViewBinding(ConnexionLogsAdapter.SectionViewHolder target, View source) {
		this.target = target;

		// A missing view, or one of another type, makes this lookup throw with the field named in
		// the message.
		target.tvDate = Utils.findRequiredViewAsType(
				source,
				R.id.tvDate,
				"field 'tvDate'",
				TextView.class
		);
	}

	@Override
	@CallSuper
	public void unbind() {
		ConnexionLogsAdapter.SectionViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvDate = null;
	}
}
