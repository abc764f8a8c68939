/*
 * Looks up InfoViewHolder's message text and icon in the inflated row when the holder is built,
 * and clears both in unbind(), which may run only once. Both lookups are required and typed, so a
 * missing id or a view of another class throws.
 */
package com.pelnenex.androlinxo.featurebase.ui.notification.list;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.ResourceIds;
import com.pelnenex.androlinxo.platypus3000.icons.IconView;

public class AlertAdapter$InfoViewHolder_ViewBinding implements Unbinder {
  private AlertAdapter.InfoViewHolder target;

  @UiThread
  public AlertAdapter$InfoViewHolder_ViewBinding(AlertAdapter.InfoViewHolder target, View source) {
    this.target = target;

    target.messageTextView = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.messageTextView, "field 'messageTextView'", TextView.class);
    target.iconView = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.iconView, "field 'iconView'", IconView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertAdapter.InfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTextView = null;
    target.iconView = null;
  }
}
