/*
 * Connects SelectAccountsCytaVoFragment to its inflated layout. It looks up five required views
 * and assigns them to the fragment's fields. Clicks on the info icon are routed to showInfoPopup
 * and clicks on the create button to askToCreateOrUpdateView. The two clickable views are also
 * kept here so unbind can detach their listeners as well as clear the fragment's fields.
 */
package com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.edit.account;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.components.ProgressBar;
import com.pelnenex.androlinxo.featurebase.ResourceIds.ViewIds;

public class SelectAccountsCytaVoFragment_ViewBinding implements Unbinder {
  private SelectAccountsCytaVoFragment target;

  private View viewIvInfo;

  private View viewBtCreateView;

  public SelectAccountsCytaVoFragment_ViewBinding(final SelectAccountsCytaVoFragment target, View source) {
    this.target = target;

    View view;
    // Any id missing from the layout makes findRequiredView throw, naming both the field and the
    // click method that depend on it.
    view = Utils.findRequiredView(source, ViewIds.ivInfo, "field 'ivInfo' and method 'showInfoPopup'");
    target.ivInfo = Utils.castView(view, ViewIds.ivInfo, "field 'ivInfo'", ImageView.class);
    viewIvInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showInfoPopup();
      }
    });
    target.rvAccounts = Utils.findRequiredViewAsType(source, ViewIds.rvAccounts, "field 'rvAccounts'", RecyclerView.class);
    view = Utils.findRequiredView(source, ViewIds.btCreateView, "field 'btCreateView' and method 'askToCreateOrUpdateView'");
    target.btCreateView = Utils.castView(view, ViewIds.btCreateView, "field 'btCreateView'", Button.class);
    viewBtCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.askToCreateOrUpdateView();
      }
    });
    target.pbLoad = Utils.findRequiredViewAsType(source, ViewIds.pbLoad, "field 'pbLoad'", ProgressBar.class);
    target.nsv = Utils.findRequiredViewAsType(source, ViewIds.nsv, "field 'nsv'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    SelectAccountsCytaVoFragment target = this.target;
    // target doubles as a bound flag: null after the first unbind, so a repeated call throws
    // instead of dereferencing the already cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivInfo = null;
    target.rvAccounts = null;
    target.btCreateView = null;
    target.pbLoad = null;
    target.nsv = null;

    // Listeners capture the fragment, so they are removed to keep the detached views from holding
    // it.
    viewIvInfo.setOnClickListener(null);
    viewIvInfo = null;
    viewBtCreateView.setOnClickListener(null);
    viewBtCreateView = null;
  }
}
