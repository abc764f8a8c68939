/*
 * Binds the fragment's message text view and icon image view from the root view. Either lookup
 * throws if its view is missing or has another type. unbind clears both fields and throws if it is
 * called a second time.
 */
package com.pelnenex.androlinxo.featurebase.ui.upcoming;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.pelnenex.androlinxo.featurebase.ResourceIds;

public class ForecastUnsynchronizedAccountFragment_ViewBinding implements Unbinder {
  private ForecastUnsynchronizedAccountFragment target;

  public ForecastUnsynchronizedAccountFragment_ViewBinding(ForecastUnsynchronizedAccountFragment target, View source) {
    this.target = target;

    target.messageTextView = butterknife.internal.Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.message_text_view, "field 'messageTextView'", TextView.class);
    target.iconImageView = butterknife.internal.Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.icon_image_view, "field 'iconImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForecastUnsynchronizedAccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any later unbind call finds null and throws
    // instead of running again.
    this.target = null;

    target.messageTextView = null;
    target.iconImageView = null;
  }
}
