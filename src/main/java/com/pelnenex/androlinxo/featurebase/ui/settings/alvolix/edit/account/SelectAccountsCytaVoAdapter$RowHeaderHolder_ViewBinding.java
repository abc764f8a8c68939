/*
 * Binds the header row's group title view to a RowHeaderHolder and clears it again on unbind, so
 * the holder can be released from its item view.
 */
package com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.edit.account;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.ResourceIds.ViewIds;

public class SelectAccountsCytaVoAdapter$RowHeaderHolder_ViewBinding implements Unbinder {
  private SelectAccountsCytaVoAdapter.RowHeaderHolder target;

  public SelectAccountsCytaVoAdapter$RowHeaderHolder_ViewBinding(SelectAccountsCytaVoAdapter.RowHeaderHolder target,
      View source) {
    this.target = target;

    target.tvGroup = Utils.findRequiredViewAsType(source, ViewIds.tvGroup, "field 'tvGroup'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectAccountsCytaVoAdapter.RowHeaderHolder target = this.target;
    // A second unbind call fails here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGroup = null;
  }
}
