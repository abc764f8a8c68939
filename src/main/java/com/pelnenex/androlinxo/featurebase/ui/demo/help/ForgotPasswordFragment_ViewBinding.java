/*
 * Attaches the forgot-password link to its fragment: one required view fills tvForgotPassword and
 * carries a debounced click listener that calls forgotPassword, and unbind clears both.
 * findRequiredView throws if the layout lacks the link, so forgotPasswordView is set whenever
 * construction succeeds and unbind needs no null check. Calling unbind twice throws
 * IllegalStateException.
 */
package com.pelnenex.androlinxo.featurebase.ui.demo.help;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.ResourceIds.ViewIds;

public class ForgotPasswordFragment_ViewBinding implements Unbinder {
  private ForgotPasswordFragment target;

  private View forgotPasswordView;

  public ForgotPasswordFragment_ViewBinding(final ForgotPasswordFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so the exception text says what needed
    // the view if it is missing.
    view = Utils.findRequiredView(source, ViewIds.forgot_password_link, "field 'tvForgotPassword' and method 'forgotPassword'");
    target.tvForgotPassword = Utils.castView(view, ViewIds.forgot_password_link, "field 'tvForgotPassword'", TextView.class);
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.forgotPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvForgotPassword = null;

    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
  }
}
