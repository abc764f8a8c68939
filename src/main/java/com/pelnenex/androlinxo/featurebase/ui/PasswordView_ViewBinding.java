/*
 * Wires a PasswordView to its layout: it looks up the password field, the error text and the
 * show-password checkbox, stores them on the target, and forwards focus changes, text edits and
 * checkbox toggles to the target's handlers. The raw views and the text watcher are kept in fields
 * so that unbind can detach exactly the listeners added here and then drop every reference; unbind
 * may run only once.
 */
package com.pelnenex.androlinxo.featurebase.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.ResourceIds.ViewIds;

public class PasswordView_ViewBinding implements Unbinder {
  private PasswordView target;

  private View etPasswordView;

  private TextWatcher passwordWatcher;

  private View cbShowPasswordView;

  public PasswordView_ViewBinding(final PasswordView target, View source) {
    this.target = target;

    View view;
    // This is a required lookup, so Butter Knife throws if the layout has no such view, and the
    // quoted text names the bindings that needed it.
    view = Utils.findRequiredView(source, ViewIds.etPassword, "field 'etPassword', method 'onFocusChanged', and method 'onEtPasswordChanged'");
    target.etPassword = Utils.castView(view, ViewIds.etPassword, "field 'etPassword'", EditText.class);
    // This is kept apart from target.etPassword because unbind clears that field before it removes
    // the listeners from this view.
    etPasswordView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public final void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChanged(Utils.Code(v, "onFocusChange", "onFocusChanged", EditText.class), hasFocus);
      }
    });
    // The watcher is held in a field because removeTextChangedListener needs the same instance
    // that was added.
    passwordWatcher = new TextWatcher() {
      @Override
      public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only this callback forwards, and the handler gets the whole current text, not the
        // changed range.
        target.onEtPasswordChanged(s);
      }

      @Override
      public final void afterTextChanged(Editable editable) {
      }

      @Override
      public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
    };
    ((TextView) view).addTextChangedListener(passwordWatcher);
    target.tvError = Utils.findRequiredViewAsType(source, ViewIds.tvError, "field 'tvError'", TextView.class);
    view = Utils.findRequiredView(source, ViewIds.cbShowPassword, "field 'cbShowPassword' and method 'showPassword'");
    target.cbShowPassword = Utils.castView(view, ViewIds.cbShowPassword, "field 'cbShowPassword'", CheckBox.class);
    cbShowPasswordView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.showPassword(isChecked);
      }
    });
  }

  @Override
  public void unbind() {
    PasswordView target = this.target;
    // Clearing target first makes a second unbind throw instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword = null;
    ((TextView) etPasswordView).removeTextChangedListener(passwordWatcher);
    passwordWatcher = null;
    etPasswordView.setOnFocusChangeListener(null);
    etPasswordView = null;
    target.tvError = null;
    target.cbShowPassword = null;
    ((CompoundButton) cbShowPasswordView).setOnCheckedChangeListener(null);
    cbShowPasswordView = null;
  }
}
