/*
 * Builds one editable login field from a server-described key. The constructor applies the label
 * as hint, then the regexp, the prefilled value, the keyboard type and the validation message.
 * Each text change reaches onTextChanged through the binding's watcher. That method recomputes the
 * valid and filled flags and calls the host's onFormChanged, so the form can check itself again.
 * For Date keys the box stops taking typed input and opens a date picker instead, and the picked
 * date is written back as dd/MM/yyyy.
 */
package com.pelnenex.androlinxo.featurebase.ui.identity.login_dynamic;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.pelnenex.androlinxo.featurebase.ResourceIds.LayoutIds;
import com.pelnenex.androlinxo.featurebase.ResourceIds.ViewIds;
import com.pelnenex.androlinxo.featurebase.helper.DateFormatHelper;
import com.pelnenex.androlinxo.featurebase.ui.DatePickerDialogFragment;
import com.pelnenex.data.shared.client.DateUtils;
import com.pelnenex.data.shared.client.PelnenexDate;
import com.pelnenex.data.shared.client.pfm.bank.CredentialKeyboardType;
import com.pelnenex.gwt.rpc.client.dto.sync.Key;
import com.pelnenex.gwt.rpc.client.dto.sync.KeyType;

import java.util.Date;
import java.util.regex.Pattern;

public class KeyEditText extends KeyLayout
{
	@BindView(ViewIds.et)
	EditText et;

	@BindView(ViewIds.tvError)
	TextView tvError;

	private Pattern pattern;
	private Context context;
	private FormHost callback;

	// true when the key's regexp finds a match in the typed text
	private boolean valid;

	/**
	 * Whether the box holds at least one character; a space counts as text. It is updated on each
	 * text change.
	 */
	private boolean hasText;

	public KeyEditText(final Context context, final Key key, final LinearLayout collapseLayout, final FormHost callback) {
		super(context, key, LayoutIds.key_edit_text, collapseLayout);

		this.context = context;
		// The callback must be set before setValue below, because setText fires onTextChanged,
		// which calls callback.onFormChanged.
		this.callback = callback;
		// Starts true, so a key without a regexp counts as valid; with no pattern, onTextChanged
		// never changes this.
		this.valid = true;
		this.hasText = false;
		setLabel(key.getLabel());
		// The regexp is set before the value, so the prefilled text is checked against it by the
		// onTextChanged call that setValue triggers.
		setRegexp(key.getRegexp());
		setValue(key.getValue());

		setKeyboard(key.getKeyboardType());
		setErrorText(key.getValidationErrorMessage());

		if (key.getType() == KeyType.Date) {
			et.setClickable(false);
			et.setFocusable(false);
			et.setInputType(InputType.TYPE_TEXT_VARIATION_URI);
			// The box cannot take focus, so no keyboard opens; the touch listener below opens the
			// date picker instead.
			et.setOnTouchListener((view, motionEvent) -> onDateFieldTouch(key, view, motionEvent));
		}
	}

	/**
	 * Acts only on ACTION_UP and returns true to consume that release. Other touch actions return
	 * false and pass on. The current text is parsed as dd/MM/yyyy to set the dialog's starting
	 * date; empty or unparseable text gives a null starting date.
	 */
	private boolean onDateFieldTouch(final Key key, final View view, final MotionEvent motionEvent) {
		if (motionEvent.getAction() == MotionEvent.ACTION_UP){
			String label = key.getLabel();
			if (TextUtils.isEmpty(label)) {
				label = "";
			}
			PelnenexDate initialDate = null;
			if (!TextUtils.isEmpty(getValue())) {
				final Date date = DateFormatHelper.INSTANCE.parse(getValue(), "dd/MM/yyyy");
				if (date != null) {
					initialDate = DateUtils.getPelnenexDate(date);
				}
			}
			final DatePickerDialogFragment dialog = new DatePickerDialogFragment();
			// HTML in the label is reduced to plain text for the dialog title.
			dialog.setup(androidx.core.text.HtmlCompat.fromHtml(label, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY).toString(), initialDate, true, true, new DatePickerDialogFragment.DatePickerListener() {
				@Override
				public void onDateSet(final PelnenexDate date) {
					final String dateString = DateFormatHelper.INSTANCE.format(DateUtils.getDate(date), "dd/MM/yyyy");
					// setText fires onTextChanged, so the host is notified of the new date.
					setValue(dateString);
				}

				@Override
				public void onDateCleared() {
					// Clears through et.setText, because setValue ignores empty strings.
					et.setText("");
				}
			}, false);

			dialog.show(callback.getFragmentManager(), "DatePickerDialogFragment");
			
			return true;
		}

		return false;
	}

	public void setLabel(final String label) {
		if (!TextUtils.isEmpty(label)) {
			et.setHint(androidx.core.text.HtmlCompat.fromHtml(label, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY));
		}
	}

	public void setRegexp(final String regexp) { // set regex
 		// An empty or null regexp leaves pattern unchanged. It starts null, so such a field is
 		// never marked invalid.
 		if (!TextUtils.isEmpty(regexp)) {
			// Pattern.compile throws PatternSyntaxException on a malformed expression, and that
			// exception escapes the constructor.
			pattern = Pattern.compile(regexp);
		}
	}

	public void setKeyboard(final CredentialKeyboardType keyboard) {
		// A null type keeps the input type set by the layout.
		if (keyboard != null) {
			switch (keyboard) {
				case DigitsOnly:
					// DigitsOnly also allows a decimal point and a sign.
					et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
					break;

				case Email:
					et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
					break;
				case Date:
					et.setInputType(InputType.TYPE_CLASS_DATETIME);
					break;
				default:
					et.setInputType(InputType.TYPE_CLASS_TEXT);
					break;
			}
		}
	}

	public void setErrorText(final String errorText) {
		tvError.setText(errorText);
	}

	public void setValue(final String value) {
		// Null or empty values are skipped, so existing text is never cleared here.
		if (!TextUtils.isEmpty(value)) {
			et.setText(value);
		}
	}

	/**
	 * Updates the validity and filled state of the field and notifies the host.
	 */
	@OnTextChanged
	protected void onTextChanged(final CharSequence charSequence) {
		if (pattern != null) {
			// find() succeeds if any substring matches. For example, the pattern \d accepts "a1"
			// unless the regexp is anchored with ^ and $.
			valid = pattern.matcher(charSequence.toString()).find();
		}

		hasText = !charSequence.toString().isEmpty();

		// notice the parent that something has changed
		callback.onFormChanged();
	}

	@Override
	public final boolean hasText() {
		return hasText;
	}

	@Override
	public final void setErrorVisible(final boolean visible) {
		// GONE also removes the label's space from the layout.
		tvError.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public final boolean isValid() {
		return valid;
	}

	@Override
	public String getValue() {
		return et.getText().toString();
	}
}
