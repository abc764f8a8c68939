/*
 * Connects ten view fields of an AccountDetailComponent to children of a source View and detaches
 * them again. The constructor looks up each id in the source, casts the result and stores it on
 * the target. unbind drops the target reference and then nulls the same fields, so the component
 * no longer holds those views. The binding keeps its reference to the target from construction
 * until unbind.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.pelnenex.androlinxo.featurebase.ResourceIds.ViewIds;
import com.pelnenex.androlinxo.platypus3000.zaldelin.ZaldeLin;

public final class AccountDetailComponent_ViewBinding implements Unbinder {
  private AccountDetailComponent target;

  public AccountDetailComponent_ViewBinding(AccountDetailComponent target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, when the id is missing or
    // the view has another type; if one lookup fails, the fields assigned before it stay set.
    target.rlContainer = Utils.findRequiredViewAsType(source, ViewIds.rl_container, "field 'rlContainer'", RelativeLayout.class);
    target.appBarDetail = Utils.findRequiredViewAsType(source, ViewIds.app_bar_detail, "field 'appBarDetail'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, ViewIds.toolbar, "field 'toolbar'", Toolbar.class);
    target.header = Utils.findRequiredViewAsType(source, ViewIds.header, "field 'header'", LinearLayout.class);
    target.accountDetailHeaderLayout = Utils.findRequiredViewAsType(source, ViewIds.account_detail_header_layout, "field 'accountDetailHeaderLayout'", AccountDetailHeaderLayout.class);
    target.zaldeLin = Utils.findRequiredViewAsType(source, ViewIds.control_tab_bar, "field 'zaldeLin'", ZaldeLin.class);
    target.coordinator = Utils.findRequiredViewAsType(source, ViewIds.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    // Uses the untyped lookup, so any View is accepted for the separator.
    target.appBarSeparator = Utils.findRequiredView(source, ViewIds.app_bar_separator, "field 'appBarSeparator'");
    target.bottomView = Utils.findRequiredViewAsType(source, ViewIds.bottom_view, "field 'bottomView'", FrameLayout.class);
    target.forecastDisplayTabLayout = Utils.findRequiredViewAsType(source, ViewIds.forecast_display_tab_layout, "field 'forecastDisplayTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    AccountDetailComponent target = this.target;
    // Guards against a second unbind: the target reference is cleared right after this check, so a
    // repeat call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContainer = null;
    target.appBarDetail = null;
    target.toolbar = null;
    target.header = null;
    target.accountDetailHeaderLayout = null;
    target.zaldeLin = null;
    target.coordinator = null;
    target.appBarSeparator = null;
    target.bottomView = null;
    target.forecastDisplayTabLayout = null;
  }
}
