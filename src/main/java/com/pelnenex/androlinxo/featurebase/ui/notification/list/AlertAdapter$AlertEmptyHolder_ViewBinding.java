/*
 * Fills AlertEmptyHolder's single empty-state view from the inflated row and nulls it again in
 * unbind(). The lookup throws if the row lacks the id or holds a view of another class there. A
 * second unbind() throws too.
 */
package com.pelnenex.androlinxo.featurebase.ui.notification.list;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.ResourceIds;
import com.pelnenex.androlinxo.platypus3000.emptystate.EmptyStateView;

public class AlertAdapter$AlertEmptyHolder_ViewBinding implements Unbinder {
  private AlertAdapter.AlertEmptyHolder target;

  @UiThread
  public AlertAdapter$AlertEmptyHolder_ViewBinding(AlertAdapter.AlertEmptyHolder target, View source) {
    this.target = target;

    target.emptyStateView = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.emptyStateView, "field 'emptyStateView'", EmptyStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertAdapter.AlertEmptyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyStateView = null;
  }
}
