/*
 * Connects a RowHolder to its item view. It finds the required cbAddAccount view, casts it to
 * CheckBoxRight and stores it on the holder. It also routes clicks on that view to the holder's
 * addAccount method. The view is kept in viewCbAddAccount so unbind can remove the click listener
 * later.
 */
package com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.edit.account;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.components.CheckBoxRight;
import com.pelnenex.androlinxo.featurebase.ResourceIds.ViewIds;

public class SelectAccountsCytaVoAdapter$RowHolder_ViewBinding implements Unbinder {
  private SelectAccountsCytaVoAdapter.RowHolder target;

  private View viewCbAddAccount;

  public SelectAccountsCytaVoAdapter$RowHolder_ViewBinding(final SelectAccountsCytaVoAdapter.RowHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the row layout, so a layout without
    // cbAddAccount fails when the holder is built rather than on first click.
    view = Utils.findRequiredView(source, ViewIds.cbAddAccount, "field 'cbAddAccount' and method 'addAccount'");
    target.cbAddAccount = Utils.castView(view, ViewIds.cbAddAccount, "field 'cbAddAccount'", CheckBoxRight.class);
    viewCbAddAccount = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls addAccount
    // once instead of toggling the box twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addAccount();
      }
    });
  }

  @Override
  public void unbind() {
    SelectAccountsCytaVoAdapter.RowHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbAddAccount = null;

    // The listener is detached as well as the field cleared, since it captures target and would
    // otherwise keep the holder reachable from the view.
    viewCbAddAccount.setOnClickListener(null);
    viewCbAddAccount = null;
  }
}
