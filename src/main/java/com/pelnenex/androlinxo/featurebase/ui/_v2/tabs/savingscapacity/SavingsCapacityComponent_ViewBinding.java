/*
 * Binds the views of a savings-capacity screen into a SavingsCapacityComponent and nulls them in
 * unbind; these include a month bar chart, its savings list and a selected-month row. Every lookup
 * is required, so construction throws IllegalStateException if any id is absent under source or
 * its view has an incompatible class.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.savingscapacity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.pelnenex.androlinxo.featurebase.ResourceIds;
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.DatesRangeSelectorLayout;
import com.pelnenex.androlinxo.featurebase.ui.savingscapacity.chart.MonthBarGraphView;
import com.pelnenex.androlinxo.platypus3000.emptystate.EmptyStateView;

public final class SavingsCapacityComponent_ViewBinding implements Unbinder {
  private SavingsCapacityComponent target;

  /**
   * The toolbar, loader, emptyStateView and datesRangeLayout ids are shared with the budget
   * bindings. Each lookup searches only the given source view.
   */
  public SavingsCapacityComponent_ViewBinding(SavingsCapacityComponent target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.toolbar, "field 'toolbar'", Toolbar.class);
    target.loader = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.loader, "field 'loader'", ProgressBar.class);
    target.emptyStateView = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.emptyStateView, "field 'emptyStateView'", EmptyStateView.class);
    target.selectedMonthItem = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.selectedMonthItem, "field 'selectedMonthItem'", RelativeLayout.class);
    target.monthChartGraph = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.monthChartGraph, "field 'monthChartGraph'", MonthBarGraphView.class);
    target.monthSavings = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.monthSavings, "field 'monthSavings'", RecyclerView.class);
    target.datesRangeLayout = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.datesRangeLayout, "field 'datesRangeLayout'", DatesRangeSelectorLayout.class);
  }

  @Override
  public final void unbind() {
    SavingsCapacityComponent target = this.target;
    // Guards against a second unbind. target is nulled before the fields, so any later call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Seven fields are cleared, matching the seven the constructor sets. A new binding must be
    // added in both places.
    target.toolbar = null;
    target.loader = null;
    target.emptyStateView = null;
    target.selectedMonthItem = null;
    target.monthChartGraph = null;
    target.monthSavings = null;
    target.datesRangeLayout = null;
  }
}
