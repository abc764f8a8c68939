/*
 * Connects LoginDynamicActivity's layout to its fields and click handlers, on top of the bindings
 * its base class sets up through super. The constructor looks up the fragment frame, the loading
 * bar and three buttons, and fails through Utils if any required view is absent. Visit calls
 * visit(), Cancel calls onBackPressed() and Help calls help(), each through a debouncing listener.
 * unbind() reverses all of this and then hands over to the base class.
 */
package com.pelnenex.androlinxo.featurebase.ui.identity.login_dynamic;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.components.ProgressBar;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.AbstractActionbarPelnenexActivity_ViewBinding;

public class LoginDynamicActivity_ViewBinding extends AbstractActionbarPelnenexActivity_ViewBinding {
  /**
   * Held until unbind(); a null here marks the bindings as already cleared.
   */
  private LoginDynamicActivity target;

  /**
   * Help is wired for clicks only, so unlike Visit and Cancel it has no field on the activity.
   */
  private View helpView;
  private View cancelView;
  private View visitView;

  public LoginDynamicActivity_ViewBinding(final LoginDynamicActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.flFragments = Utils.findRequiredViewAsType(source, R.id.flFragments, "field 'flFragments'", FrameLayout.class);
    target.pbLoad = Utils.findRequiredViewAsType(source, R.id.pbLoad, "field 'pbLoad'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.bVisit, "field 'bVisit' and method 'visit'");
    target.bVisit = Utils.castView(view, R.id.bVisit, "field 'bVisit'", Button.class);
    visitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.visit();
      }
    });
    view = Utils.findRequiredView(source, R.id.bCancel, "field 'bCancel' and method 'onBackPressed'");
    target.bCancel = Utils.castView(view, R.id.bCancel, "field 'bCancel'", Button.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.bHelp, "method 'help'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.help();
      }
    });
  }

  @Override
  public void unbind() {
    LoginDynamicActivity target = this.target;
    // A second unbind() fails here, before it reaches the listener views that the first call
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flFragments = null;
    target.pbLoad = null;
    target.bVisit = null;
    target.bCancel = null;

    visitView.setOnClickListener(null);
    visitView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    helpView.setOnClickListener(null);
    helpView = null;

    // The base bindings are cleared last, after this class has released its own views.
    super.unbind();
  }
}
