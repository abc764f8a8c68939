/*
 * Extends the base action-bar activity binding with a required back button whose debounced click
 * calls HelpActivity.onBackPressed. unbind clears this class's listener and then calls
 * super.unbind, so the parent's bindings are released last. The null-target check makes a second
 * unbind throw before the parent is reached.
 */
package com.pelnenex.androlinxo.featurebase.ui.demo.help;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.ResourceIds.ViewIds;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.AbstractActionbarPelnenexActivity_ViewBinding;

public class HelpActivity_ViewBinding extends AbstractActionbarPelnenexActivity_ViewBinding {
  private HelpActivity target;

  private View backPressedView;

  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when help_back_button is absent, so unbind can use backPressedView
    // without a null check.
    view = Utils.findRequiredView(source, ViewIds.help_back_button, "method 'onBackPressed'");
    backPressedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed();
      }
    });
  }

  @Override
  public void unbind() {
    HelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    backPressedView.setOnClickListener(null);
    backPressedView = null;

    super.unbind();
  }
}
