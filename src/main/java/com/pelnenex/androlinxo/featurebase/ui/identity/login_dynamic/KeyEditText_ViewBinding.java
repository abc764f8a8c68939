/*
 * Connects a KeyEditText to its inflated views. The superclass constructor binds the collapse
 * header first, then this one binds the text box and the error label. A TextWatcher forwards each
 * onTextChanged to the target. That is how KeyEditText learns of both typing and setText calls.
 */
package com.pelnenex.androlinxo.featurebase.ui.identity.login_dynamic;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.ResourceIds.ViewIds;

public class KeyEditText_ViewBinding extends KeyLayout_ViewBinding
{
	private KeyEditText        target;
	private View               etView;
	private TextWatcher        textWatcher;

	public KeyEditText_ViewBinding(KeyEditText target, View source) {
		super(target, source);

		this.target = target;

		// findRequiredView fails if the layout lacks this id, and the message names the field and
		// method that need it.
		View view = Utils.findRequiredView(source, ViewIds.et, "field 'et' and method 'onTextChanged'");
		target.et = Utils.castView(view, ViewIds.et, "field 'et'", EditText.class);

		this.etView = view;
		this.textWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Only the on-change callback is forwarded; the before and after callbacks do
				// nothing.
				target.onTextChanged(s);
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		};

		((TextView) this.etView).addTextChangedListener(textWatcher);

		target.tvError = Utils.findRequiredViewAsType(source, ViewIds.tvError, "field 'tvError'", TextView.class);
	}
}
