/*
 * Binds the PasswordView of a KeyPassword after the base binding has set up the collapse header.
 * No listener is added here, because KeyPassword installs its own.
 */
package com.pelnenex.androlinxo.featurebase.ui.identity.login_dynamic;

import android.view.View;

import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.ResourceIds.ViewIds;
import com.pelnenex.androlinxo.featurebase.ui.PasswordView;

public class KeyPassword_ViewBinding extends KeyLayout_ViewBinding 
{
	private KeyPassword target;

	public KeyPassword_ViewBinding(final KeyPassword target, final View source) {
		super(target, source);

		this.target = target;

		target.pv = Utils.findRequiredViewAsType(source, ViewIds.pv, "field 'pv'", PasswordView.class);
	}
}
