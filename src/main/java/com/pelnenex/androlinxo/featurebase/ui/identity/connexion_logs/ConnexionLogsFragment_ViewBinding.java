/*
 * Binds the log screen's RecyclerView and custom progress bar from the fragment's root view into
 * its fields, and throws with the field named if either id is absent or holds another type. unbind
 * clears both fields once and throws on any later call.
 */
package com.pelnenex.androlinxo.featurebase.ui.identity.connexion_logs;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.components.ProgressBar;
import com.pelnenex.androlinxo.featurebase.R;

public class ConnexionLogsFragment_ViewBinding implements Unbinder {
	private ConnexionLogsFragment target;

	public ConnexionLogsFragment_ViewBinding(ConnexionLogsFragment target, View source) {
		this.target = target;

		target.rvLogs = Utils.findRequiredViewAsType(
				source,
				R.id.rvLogs,
				"field 'rvLogs'",
				RecyclerView.class
		);
		target.pbLoad = Utils.findRequiredViewAsType(
				source,
				R.id.pbLoad,
				"field 'pbLoad'",
				ProgressBar.class
		);
	}

	@Override
	@CallSuper
	public void unbind() {
		ConnexionLogsFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rvLogs = null;
		target.pbLoad = null;
	}
}
