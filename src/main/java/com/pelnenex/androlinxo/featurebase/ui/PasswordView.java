/*
 * Wraps a password field, a show-password checkbox and an error line in one RelativeLayout. The
 * constructor reads the text, hint, error and IME action from XML attributes and inflates
 * password_view into itself. It then finds the three views, wires their listeners, applies the
 * attributes and starts in masked mode. updateTransformation switches between masked and clear
 * text, and the setters write straight into the bound views.
 */
package com.pelnenex.androlinxo.featurebase.ui;

import app.ui.CategoryPickerPresenter;
import app.ui.ScopeBinding;
import app.ui.listeners.MultiTextWatcher;
import app.account.calc.MiscUtils;
import app.binding.EditTextBinding;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spanned;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.datepicker.for_;
import com.pelnenex.androlinxo.featurebase.R;

public class PasswordView extends RelativeLayout {
    /**
     * Flags passed to Html.fromHtml; 0 is the legacy parsing mode.
     */
    public static final int DEFAULT_FLAGS = 0;
    public final EditTextBinding binding;

    public PasswordView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.PasswordView, 0, 0);
        String string = obtainStyledAttributes.getString(R.styleable.PasswordView_text);
        String string2 = obtainStyledAttributes.getString(R.styleable.PasswordView_hint);
        String string3 = obtainStyledAttributes.getString(R.styleable.PasswordView_error);
        // Defaults to 0 when the attribute is absent and is passed unchanged to setImeOptions.
        int i = obtainStyledAttributes.getInt(R.styleable.PasswordView_ime, 0);
        // Every attribute is copied into a local first, because a TypedArray must not be used
        // after recycle.
        obtainStyledAttributes.recycle();
        View inflate = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.password_view, this, false);
        addView(inflate);
        // id tracks the lookup in progress, so the exception below names the first missing view.
        int id = R.id.cb_show_password;
        CheckBox checkBox = (CheckBox) MiscUtils.findViewByIdInChildren(id, inflate);
        if (checkBox != null) {
            id = R.id.et_password;
            EditText editText = (EditText) MiscUtils.findViewByIdInChildren(id, inflate);
            if (editText != null) {
                id = R.id.tv_error;
                TextView textView = (TextView) MiscUtils.findViewByIdInChildren(id, inflate);
                if (textView != null) {
                    RelativeLayout rootLayout = (RelativeLayout) inflate;
                    this.binding = new EditTextBinding(checkBox, editText, textView);
                    checkBox.setOnCheckedChangeListener(new com.google.android.material.chip.do_(this, 1));
                    // The listeners are attached before setText, so the initial text from XML
                    // already passes through the text watcher.
                    editText.addTextChangedListener(new MultiTextWatcher(this, 3));
                    editText.setOnFocusChangeListener(new for_(this, 1));
                    setText(string);
                    if (string2 != null) {
                        // The hint may hold HTML markup; without a hint attribute the layout's own
                        // hint stays.
                        setHint(Html.fromHtml(string2, DEFAULT_FLAGS));
                    }
                    // A missing error attribute yields null, which TextView shows as empty text.
                    setError(string3);
                    setImeAction(i);
                    editText.setTypeface(Typeface.DEFAULT);
                    checkBox.setVisibility(View.VISIBLE);
                    updateTransformation(false);
                    return;
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Shows the password in clear text when true, masked otherwise, keeping the selection.
    public final void updateTransformation(boolean z) {
        EditTextBinding editTextBinding = this.binding;
        // Changing the transformation method can move the cursor, so the selection is read first
        // and restored afterwards.
        int selectionStart = editTextBinding.editText.getSelectionStart();
        int selectionEnd = editTextBinding.editText.getSelectionEnd();
        // null draws the raw text; a PasswordTransformationMethod masks each character.
        editTextBinding.editText.setTransformationMethod(z ? null : new PasswordTransformationMethod());
        editTextBinding.editText.setSelection(selectionStart, selectionEnd);
    }

    public void setOnTextChanged(CategoryPickerPresenter categoryPickerPresenter) {
    }

    public void setOnFocusChanged(ScopeBinding scopeBinding) {
    }

    public String getText() {
        // Returns the real text whether masked or not, since masking only changes what is drawn.
        return this.binding.editText.getText().toString();
    }

    public void setText(String str) {
        this.binding.editText.setText(str);
    }

    public void setHint(Spanned spanned) {
        this.binding.editText.setHint(spanned);
    }

    public void setError(String str) {
        this.binding.label.setText(str);
    }

    public void setImeAction(int i) {
        this.binding.editText.setImeOptions(i);
    }
}
