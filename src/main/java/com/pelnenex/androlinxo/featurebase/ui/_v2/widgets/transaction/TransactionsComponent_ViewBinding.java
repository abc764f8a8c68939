/*
 * Fills the view fields of a TransactionsComponent from a layout and clears them on unbind.
 * toolbar, transactionsLayout and appBar are required: each lookup throws IllegalStateException if
 * the id is missing or the view has another type. headerLayout is looked up as optional, so it is
 * null when the layout has no header_layout view.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.pelnenex.androlinxo.featurebase.ResourceIds.ViewIds;

public final class TransactionsComponent_ViewBinding implements Unbinder {
  private TransactionsComponent target;

  public TransactionsComponent_ViewBinding(TransactionsComponent target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, ViewIds.toolbar, "field 'toolbar'", Toolbar.class);
    target.transactionsLayout = Utils.findRequiredViewAsType(source, ViewIds.transactions_layout, "field 'transactionsLayout'", TransactionsLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, ViewIds.app_bar, "field 'appBar'", AppBarLayout.class);
    target.headerLayout = Utils.findOptionalViewAsType(source, ViewIds.header_layout, "field 'headerLayout'", TransactionHeaderLayout.class);
  }

  @Override
  public void unbind() {
    TransactionsComponent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.toolbar = null;
    target.transactionsLayout = null;
    target.appBar = null;
    target.headerLayout = null;
  }
}
