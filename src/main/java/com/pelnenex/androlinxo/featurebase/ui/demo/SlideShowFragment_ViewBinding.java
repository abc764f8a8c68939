/*
 * Connects SlideShowFragment's fields and its close click to views in the inflated layout, and
 * undoes that in unbind. The close button and the two quarter images are looked up as optional, so
 * each may be null, and the click listener is attached only when the close button exists. The
 * title, message and image must be present. unbind clears target first, so a second call throws
 * IllegalStateException.
 */
package com.pelnenex.androlinxo.featurebase.ui.demo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.ResourceIds.ViewIds;

public class SlideShowFragment_ViewBinding implements Unbinder {
  private SlideShowFragment target;

  /**
   * Held only so unbind can remove the listener; stays null when the layout has no close button.
   */
  private View closeButtonView;

  public SlideShowFragment_ViewBinding(final SlideShowFragment target, View source) {
    this.target = target;

    View view;
    view = source.findViewById(ViewIds.slide_close_button);
    target.closeButton = Utils.castView(view, ViewIds.slide_close_button, "field 'closeButton'", ImageView.class);
    if (view != null) {
      closeButtonView = view;
      // The debouncing listener suppresses repeated clicks in quick succession, so a rapid double
      // tap calls close() once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.close();
        }
      });
    }
    target.tvTitleUp = Utils.findRequiredViewAsType(source, ViewIds.slide_title, "field 'tvTitleUp'", TextView.class);
    target.tvMessageUp = Utils.findRequiredViewAsType(source, ViewIds.slide_message, "field 'tvMessageUp'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, ViewIds.slide_image, "field 'imageView'", ImageView.class);
    target.leftQuarter = Utils.findOptionalViewAsType(source, ViewIds.slide_left_quarter, "field 'leftQuarter'", ImageView.class);
    target.rightQuarter = Utils.findOptionalViewAsType(source, ViewIds.slide_right_quarter, "field 'rightQuarter'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SlideShowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeButton = null;
    target.tvTitleUp = null;
    target.tvMessageUp = null;
    target.imageView = null;
    target.leftQuarter = null;
    target.rightQuarter = null;

    // This null check mirrors the optional lookup in the constructor.
    if (closeButtonView != null) {
      closeButtonView.setOnClickListener(null);
      closeButtonView = null;
    }
  }
}
