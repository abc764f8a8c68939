/*
 * Binds the checkbox key's container, checkbox and label views after the base bindings, and routes
 * the checkbox's change events to onCheckedChanged on the target. A missing or mistyped view
 * throws, with the field named in the message.
 */
package com.pelnenex.androlinxo.featurebase.ui.identity.login_dynamic;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.R;

public class KeyCheckbox_ViewBinding extends KeyLayout_ViewBinding {
	private KeyCheckbox target;

	private View checkBoxView;

	public KeyCheckbox_ViewBinding(KeyCheckbox target, View source) {
		super(target, source);

		this.target = target;

		target.llContainer = Utils.findRequiredViewAsType(
				source,
				R.id.llContainer,
				"field 'llContainer'",
				LinearLayout.class
		);

		// The checkbox is first kept as a plain view, so the same instance can be cast for the
		// field and given the change listener.
		checkBoxView = Utils.findRequiredView(
				source,
				R.id.cb,
				"field 'cb' and method 'onCheckedChanged'"
		);
		target.cb = Utils.castView(
				checkBoxView,
				R.id.cb,
				"field 'cb'",
				CheckBox.class
		);
		((CompoundButton) checkBoxView).setOnCheckedChangeListener(
				new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton p0, boolean p1) {
						// Only the new checked state is passed on; the button itself is not.
						target.onCheckedChanged(p1);
					}
				}
		);

		target.tv = Utils.findRequiredViewAsType(
				source,
				R.id.tv,
				"field 'tv'",
				TextView.class
		);
	}
}
