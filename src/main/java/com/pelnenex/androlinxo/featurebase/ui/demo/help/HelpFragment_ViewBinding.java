/*
 * Wires seven of HelpFragment's clickable views to its handlers and three views to its fields,
 * then releases them in unbind. Each lookup uses findRequiredView, so a layout missing any of
 * these ids makes the constructor throw, and unbind can remove every listener without null checks.
 * Listeners are debounced to ignore rapid repeat clicks. unbind clears target first, so a second
 * call throws IllegalStateException.
 */
package com.pelnenex.androlinxo.featurebase.ui.demo.help;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.ResourceIds.ViewIds;

public class HelpFragment_ViewBinding implements Unbinder {
  private HelpFragment target;

  /**
   * There is one field per clickable view, held only so unbind can remove its listener.
   */
  private View legalsView;
  private View appView;
  private View forgotPasswordView;
  private View consultFaqView;
  private View contactFormView;
  private View becomeCustomerView;
  private View cguView;

  public HelpFragment_ViewBinding(final HelpFragment target, View source) {
    this.target = target;

    View view;
    // A single lookup of help_legals serves both the tvLegals field and the legals() click.
    view = Utils.findRequiredView(source, ViewIds.help_legals, "field 'tvLegals' and method 'legals'");
    target.tvLegals = Utils.castView(view, ViewIds.help_legals, "field 'tvLegals'", TextView.class);
    legalsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.legals();
      }
    });
    // vLegals is bound as a plain View, with no cast and no listener.
    target.vLegals = Utils.findRequiredView(source, ViewIds.help_legals_view, "field 'vLegals'");
    // llApp gets its listener here even though HelpFragment hides the view in onViewCreated.
    view = Utils.findRequiredView(source, ViewIds.help_app, "field 'llApp' and method 'app'");
    target.llApp = Utils.castView(view, ViewIds.help_app, "field 'llApp'", LinearLayout.class);
    appView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.app();
      }
    });
    // This view has no field; its click calls forgotPassword(), which opens the forgot-password
    // page through the listener.
    view = Utils.findRequiredView(source, ViewIds.forgot_password_link, "method 'forgotPassword'");
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.forgotPassword();
      }
    });
    view = Utils.findRequiredView(source, ViewIds.help_faq, "method 'consultFaq'");
    consultFaqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.consultFaq();
      }
    });
    view = Utils.findRequiredView(source, ViewIds.help_contact_form, "method 'contactForm'");
    contactFormView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.contactForm();
      }
    });
    view = Utils.findRequiredView(source, ViewIds.help_become_customer, "method 'becomeCustomer'");
    becomeCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.becomeCustomer();
      }
    });
    view = Utils.findRequiredView(source, ViewIds.help_cgu, "method 'cgu'");
    cguView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cgu();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLegals = null;
    target.vLegals = null;
    target.llApp = null;

    // Each listener is detached before its reference is dropped, so the views no longer call back
    // into the fragment.
    legalsView.setOnClickListener(null);
    legalsView = null;
    appView.setOnClickListener(null);
    appView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
    consultFaqView.setOnClickListener(null);
    consultFaqView = null;
    contactFormView.setOnClickListener(null);
    contactFormView = null;
    becomeCustomerView.setOnClickListener(null);
    becomeCustomerView = null;
    cguView.setOnClickListener(null);
    cguView = null;
  }
}
