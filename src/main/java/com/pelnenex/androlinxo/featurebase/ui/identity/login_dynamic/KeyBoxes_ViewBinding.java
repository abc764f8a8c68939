/*
 * Binds the boxes container by id after the super constructor has done the base class's own
 * bindings.
 */
package com.pelnenex.androlinxo.featurebase.ui.identity.login_dynamic;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.R;

public class KeyBoxes_ViewBinding extends KeyLayout_ViewBinding {
	private KeyBoxes target;

	public KeyBoxes_ViewBinding(KeyBoxes target, View source) {
		super(target, source);

		this.target = target;

		target.llBoxes = Utils.findRequiredViewAsType(
				source,
				R.id.llBoxes,
				"field 'llBoxes'",
				LinearLayout.class
		);
	}
}
