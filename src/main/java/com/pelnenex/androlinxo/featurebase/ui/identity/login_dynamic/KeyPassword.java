/*
 * Builds a password login field on a PasswordView from a server key. No binding watcher is used
 * here. setRegexp both compiles the pattern and installs the PasswordView text listener, which
 * recomputes valid and hasText and calls the host's onFormChanged. setValue runs before that
 * listener is installed, so the constructor computes the starting flags from the prefilled text
 * itself.
 */
package com.pelnenex.androlinxo.featurebase.ui.identity.login_dynamic;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.pelnenex.androlinxo.featurebase.ResourceIds.LayoutIds;
import com.pelnenex.androlinxo.featurebase.ResourceIds.ViewIds;
import com.pelnenex.androlinxo.featurebase.ui.PasswordView;
import com.pelnenex.gwt.rpc.client.dto.sync.Key;

import java.util.regex.Pattern;

public class KeyPassword extends KeyLayout
{
	@BindView(ViewIds.pv)
	PasswordView pv;

	private Pattern  pattern;
	private FormHost callback;

	// true when the key's regexp finds a match in the typed text
	private boolean valid;

	private boolean hasText;

	public KeyPassword(final Context context, final Key key, final LinearLayout collapseLayout,
			final FormHost callback) {
		super(context, key, LayoutIds.key_password, collapseLayout);

		this.callback = callback;
		// Starts true, so a key without a regexp counts as valid.
		this.valid = true;

		setLabel(key.getLabel());
		setValue(key.getValue());
		setRegexp(key.getRegexp());
		// Example: with prefilled "abc" and regexp \d, hasText becomes true and valid false. With
		// no prefilled text, valid stays true.
		final String prefilled = pv.getText();
		hasText = !TextUtils.isEmpty(prefilled);
		if (hasText && pattern != null) {
			valid = pattern.matcher(prefilled).find();
		}
		setErrorText(key.getValidationErrorMessage());
	}

	public void setLabel(final String label) {
		if (!TextUtils.isEmpty(label)) {
			pv.setHint(androidx.core.text.HtmlCompat.fromHtml(label, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY));
		}
	}

	public void setRegexp(final String regexp) { // set regex
		if (!TextUtils.isEmpty(regexp)) {
			pattern = Pattern.compile(regexp);
		}
		// The listener reads the pattern field when text changes, so it sees whatever setRegexp
		// last compiled.
		pv.setOnTextChanged(new PasswordView.OnTextChangedListener() {
			@Override
			public void onTextChanged(final String text) {
				if (pattern != null) {
					// find() accepts a match anywhere in the text, as in KeyEditText.
					valid = pattern.matcher(text).find();
				}

				// An empty string makes hasText false.
				hasText = (text.length() > 0);

				// notice the parent that something has changed
				callback.onFormChanged();
			}
		});
	}

	@Override
	public final void setErrorVisible(final boolean visible) {
		final PasswordView passwordView = pv;
		// no error message is passed, so nothing gets shown
		if (!TextUtils.isEmpty(null)) {
			passwordView.tvError.setText(null);
			passwordView.tvError.setVisibility(View.VISIBLE);
		}
	}

	public void setErrorText(final String errorText) {
		pv.setError(errorText);
	}

	public void setValue(final String value) {
		// Null or empty values are skipped, so prefilled text is never cleared here.
		if (!TextUtils.isEmpty(value)) pv.setText(value);
	}
	
	@Override
	public final boolean hasText() {
		return hasText;
	}

	@Override
	public final boolean isValid() {
		return valid;
	}
	
	@Override
	public String getValue() {
		return pv.getText();
	}
}
