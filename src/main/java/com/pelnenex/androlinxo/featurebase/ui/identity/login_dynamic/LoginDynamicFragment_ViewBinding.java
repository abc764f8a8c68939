/*
 * Wires LoginDynamicFragment's six view fields to its inflated layout and routes Next clicks to
 * validate() through a debouncing listener. The constructor fails through Utils if any required
 * view is missing or of the wrong type. unbind() nulls the fields, detaches the click listener and
 * may be called only once.
 */
package com.pelnenex.androlinxo.featurebase.ui.identity.login_dynamic;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.R;

public class LoginDynamicFragment_ViewBinding implements Unbinder {
  private LoginDynamicFragment target;

  /**
   * Kept so unbind() can detach the click listener from the Next button.
   */
  private View nextView;

  public LoginDynamicFragment_ViewBinding(final LoginDynamicFragment target, View source) {
    this.target = target;

    View view;
    target.svMain = Utils.findRequiredViewAsType(source, R.id.svMain, "field 'svMain'", ScrollView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    target.llElements = Utils.findRequiredViewAsType(source, R.id.llElements, "field 'llElements'", LinearLayout.class);
    // bNext is both a field and the click source, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.bNext, "field 'bNext' and method 'validate'");
    target.bNext = Utils.castView(view, R.id.bNext, "field 'bNext'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.validate();
      }
    });
    target.pbLoader = Utils.findRequiredViewAsType(source, R.id.pbLoader, "field 'pbLoader'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    LoginDynamicFragment target = this.target;
    // The first unbind() nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svMain = null;
    target.ivLogo = null;
    target.llContainer = null;
    target.llElements = null;
    target.bNext = null;
    target.pbLoader = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}
