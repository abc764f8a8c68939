/*
 * Binds the group title TextView of an EditCytaVoAdapter.RowHeaderHolder by resource id; with no
 * listeners to remove, unbind only drops the reference to the holder.
 */
package com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.edit;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.ResourceIds;

public class EditCytaVoAdapter$RowHeaderHolder_ViewBinding implements Unbinder {
  private EditCytaVoAdapter.RowHeaderHolder target;

  public EditCytaVoAdapter$RowHeaderHolder_ViewBinding(
      EditCytaVoAdapter.RowHeaderHolder target, View source) {
    this.target = target;

    target.tvGroup = Utils.findRequiredViewAsType(source, ResourceIds.id.tvGroup, "field 'tvGroup'", TextView.class);
  }

  @Override
  public void unbind() {
    target = null;
  }
}
