/*
 * Binds the text view of a KeyTextView after the base binding has set up the collapse header. No
 * listener is added here.
 */
package com.pelnenex.androlinxo.featurebase.ui.identity.login_dynamic;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.ResourceIds.ViewIds;

public class KeyTextView_ViewBinding extends KeyLayout_ViewBinding 
{
	private KeyTextView target;

	public KeyTextView_ViewBinding(final KeyTextView target, final View source) {
		super(target, source);

		this.target = target;

		target.tv = Utils.findRequiredViewAsType(source, ViewIds.tv, "field 'tv'", TextView.class);
	}
}
