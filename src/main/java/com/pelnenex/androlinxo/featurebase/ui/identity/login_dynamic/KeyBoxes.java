/*
 * Builds a row of single-character, masked input boxes from a key's box scheme and returns the
 * typed characters as one value. The constructor walks the scheme, adding editable boxes, disabled
 * boxes or separator icons, and tracks only the editable ones. Each box's watcher moves focus to
 * the next editable box, rechecks whether all of them are filled and notifies the form host. The
 * host's isValid and getValue calls then read that state.
 */
package com.pelnenex.androlinxo.featurebase.ui.identity.login_dynamic;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;

import com.pelnenex.androlinxo.featurebase.AppContext;
import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.gwt.rpc.client.dto.sync.Key;

import java.util.ArrayList;

public class KeyBoxes extends KeyLayout {


	/**
	 * Holds only the editable boxes, in scheme order. Disabled boxes are shown but are never part
	 * of the value or the completeness check.
	 */
	private ArrayList<EditText> boxes;
	/**
	 * Stays false until a text change finds every editable box filled.
	 */
	private boolean complete;
	private FormHost listener;
	private Context context;

	@BindView(R.id.llBoxes) LinearLayout llBoxes;

	public KeyBoxes(Context context, Key key, LinearLayout layout, FormHost listener) {
		super(context, key, R.layout.key_boxes,layout);

		this.context = context;
		this.listener = listener;
		this.complete = false;

		String boxesScheme = key.getBoxesScheme();
		boxes = new ArrayList<>();

		// '?' is an editable box, 'x' a disabled one, anything else a separator
		for(int i=0; i<boxesScheme.length(); i++) {
			// For example, the scheme "??-?x" gives two editable boxes, a separator, one editable
			// box and one disabled box, so the value has three characters.
			char c = boxesScheme.toCharArray()[i];

			switch (c) {
				case '?':
					// llBoxes is used right after super(), so it must already be bound at this
					// point.
					llBoxes.addView(createBox(true));
					break;
				case 'x':
					llBoxes.addView(createBox(false));
					break;
				default:
					ImageView separator = new ImageView(this.context);
					LinearLayout.LayoutParams separatorParams = new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT
					);
					// Margins and padding here are raw pixel values.
					separatorParams.setMargins(10, 0, 10, 0);
					separator.setLayoutParams(separatorParams);
					separator.setImageDrawable(
							ResourcesCompat.getDrawable(getResources(), R.drawable.ic_separator_black_24dp, null)
					);
					llBoxes.addView(separator);
			}
		}
	}

	private EditText createBox(boolean enabled) {
		final EditText box = new EditText(this.context);

		box.setBackground(ContextCompat.getDrawable(AppContext.getContext(), R.drawable.key_box_background));
		box.setPadding(0, 10, 0, 0);

		// Zero width with weight 1 makes every box share the row's free width equally, while
		// separators keep their natural size.
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
		param.setMargins(2, 0, 2, 0);
		box.setLayoutParams(param);

		// The password variation together with the transformation method shows each character as a
		// dot.
		box.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
		box.setTransformationMethod(PasswordTransformationMethod.getInstance());

		box.setGravity(Gravity.CENTER);
		box.setCursorVisible(false);
		box.setTextSize(40);
		box.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.default_text_color));
		// Each box holds at most one character.
		box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
		box.setEnabled(enabled);
		box.setImeOptions(EditorInfo.IME_ACTION_DONE);

		// Only enabled boxes enter the list, so focus moves and the value skip disabled boxes.
		if (enabled)
			boxes.add(box);

		box.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				// Gaining focus empties the box. This also fires its text watcher, which rechecks
				// completeness.
				if (hasFocus) {
					box.setText("");
				}
			}
		});

		box.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// When a character is typed, focus moves to the next editable box and that box is
				// cleared; the last box drops focus instead. Empty text, as after a clear, moves
				// no focus.
				if (boxes.size() > 0 && s.length() > 0) {
					if (boxes.indexOf(box) < boxes.size() - 1) {
						boxes.get(boxes.indexOf(box) + 1).requestFocus();
						boxes.get(boxes.indexOf(box) + 1).setText("");
					}
					else {
						box.clearFocus();
					}
				}

				// Completeness is rechecked over every editable box on each change. For example,
				// three boxes holding "4", "" and "7" give false.
				boolean complete = true;

				for (EditText current : boxes) {
					if (current.getText().length() == 0)
						complete = false;
				}

				KeyBoxes.this.complete = complete;
				// The host is told on every change, including the clears caused by focus moves.
				listener.onValueChanged();
			}
		});

		return box;
	}

	@Override
	public String getValue() {
		// Concatenates the editable boxes in order. Empty boxes add nothing, so an incomplete
		// entry yields a shorter string.
		String result = "";
		for (EditText current : boxes) {
			result += current.getText().toString();
		}
		return result;
	}

	@Override
	public final boolean isValid() {
		// Returns the result of the last watcher run, not a fresh check of the boxes.
		return complete;
	}
}
