/*
 * Links a KeyLayout to the collapse header and checkbox in its inflated view and routes their
 * events. A header click calls onCollapseLayoutClick, and a checked-state change calls
 * onCollapseButtonClick with the new state. The subclass bindings call this constructor first, so
 * these fields are set before theirs. unbind clears the target's view fields and detaches both
 * listeners. A second call does nothing, because every step checks for null.
 */
package com.pelnenex.androlinxo.featurebase.ui.identity.login_dynamic;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.ResourceIds.ViewIds;

public class KeyLayout_ViewBinding implements Unbinder
{
	private KeyLayout target;

	private View rlCollapseView;

	private View cbCollapseView;

	public KeyLayout_ViewBinding(final KeyLayout target, final View source) {
		this.target = target;

		View view = Utils.findRequiredView(source, ViewIds.rlCollapse, "field 'rlCollapse' and method 'onCollapseLayoutClick'");
		target.rlCollapse = Utils.castView(view, ViewIds.rlCollapse, "field 'rlCollapse'", RelativeLayout.class);

		rlCollapseView = view;
		// DebouncingOnClickListener filters out rapid repeated clicks, so one burst of taps flips
		// the checkbox once.
		rlCollapseView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(final View v) {
				target.onCollapseLayoutClick();
			}
		});

		view = Utils.findRequiredView(source, ViewIds.cbCollapse, "field 'cbCollapse' and method 'onCollapseButtonClick'");
		target.cbCollapse = Utils.castView(view, ViewIds.cbCollapse, "field 'cbCollapse'", AppCompatCheckBox.class);

		cbCollapseView = view;
		((CompoundButton) cbCollapseView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
				target.onCollapseButtonClick(isChecked);
			}
		});
	}

	@Override
	public void unbind() {
		KeyLayout target = this.target;
		// target is nulled first, so a repeated unbind skips resetting the fields.
		this.target = null;
		if (target != null) {
			target.rlCollapse = null;
			target.cbCollapse = null;
		}

		if (rlCollapseView != null) {
			rlCollapseView.setOnClickListener(null);
			rlCollapseView = null;
		}
		if (cbCollapseView != null) {
			((CompoundButton) cbCollapseView).setOnCheckedChangeListener(null);
			cbCollapseView = null;
		}
	}
}
