/*
 * Binds FingerprintAccessFragment's five view fields from an inflated root and routes the two
 * buttons' clicks to openVisit and backPin; unbind undoes all of it, once.
 */
package com.pelnenex.androlinxo.featurebase.ui.identity.unlock.fingerprint;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.components.ProgressBar;
import com.pelnenex.androlinxo.featurebase.ResourceIds;

public class FingerprintAccessFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  private FingerprintAccessFragment fragment;

  /**
   * Kept only so unbind can detach the listener; backPinView serves the same purpose.
   */
  private View visitView;

  private View backPinView;

  public FingerprintAccessFragment_ViewBinding(final FingerprintAccessFragment target,
      View source) {
    this.fragment = target;

    View view;
    // Throws if the id is absent or the view has another type; the quoted text names the field in
    // that error.
    target.tvMessage = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.tv_message, "field 'tvMessage'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.tv_error, "field 'tvError'", TextView.class);
    // Looked up once as a plain View and then cast, so the same instance becomes the field and
    // gets the listener.
    view = Utils.findRequiredView(source, ResourceIds.ViewIds.bt_visit, "field 'btVisit' and method 'openVisit'");
    target.btVisit = Utils.castView(view, ResourceIds.ViewIds.bt_visit, "field 'btVisit'", Button.class);
    visitView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.openVisit();
      }
    });
    view = Utils.findRequiredView(source, ResourceIds.ViewIds.bt_back_pin, "field 'btBackPin' and method 'backPin'");
    target.btBackPin = Utils.castView(view, ResourceIds.ViewIds.bt_back_pin, "field 'btBackPin'", Button.class);
    backPinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.backPin();
      }
    });
    target.pbLoad = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.pb_loading, "field 'pbLoad'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    FingerprintAccessFragment target = this.fragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding counts as cleared even if a later
    // step throws.
    this.fragment = null;

    target.tvMessage = null;
    target.tvError = null;
    target.btVisit = null;
    target.btBackPin = null;
    target.pbLoad = null;

    // Removing listeners stops the views from keeping the fragment reachable through them.
    visitView.setOnClickListener(null);
    visitView = null;
    backPinView.setOnClickListener(null);
    backPinView = null;
  }
}
