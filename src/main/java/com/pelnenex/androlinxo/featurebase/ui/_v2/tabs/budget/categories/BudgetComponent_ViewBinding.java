/*
 * Looks up each view of a budget-categories layout by its id under a root view and stores it in
 * the matching field of a BudgetComponent, then clears those fields in unbind. The constructor
 * does all the lookups at once, so every listed id must exist under the source view with a
 * compatible class. The component's fields are non-null only between construction and the single
 * allowed unbind call.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.categories;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.pelnenex.androlinxo.components.ui.charts.piechart.PelnenexPieChart;
import com.pelnenex.androlinxo.featurebase.ResourceIds;
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.DatesRangeSelectorLayout;
import com.pelnenex.androlinxo.platypus3000.emptystate.EmptyStateView;
import com.pelnenex.androlinxo.platypus3000.icons.IconView;

public final class BudgetComponent_ViewBinding implements Unbinder {
  /**
   * The component whose fields are filled. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private BudgetComponent target;

  /**
   * ButterKnife's findRequiredViewAsType searches source for the id and casts the result. A view
   * that is absent or of another class raises IllegalStateException, and the quoted field string
   * names that field in the message. If an exception is thrown partway, the fields assigned before
   * it stay set.
   */
  public BudgetComponent_ViewBinding(BudgetComponent target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.toolbar, "field 'toolbar'", Toolbar.class);
    target.graphContainer = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.graphContainer, "field 'graphContainer'", RelativeLayout.class);
    target.emptyStateLoaderViewContainer = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.emptyStateLoaderViewContainer, "field 'emptyStateLoaderViewContainer'", ConstraintLayout.class);
    target.loader = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.loader, "field 'loader'", ProgressBar.class);
    target.emptyStateView = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.emptyStateView, "field 'emptyStateView'", EmptyStateView.class);
    target.categoriesRecyclerView = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.categoriesRecyclerView, "field 'categoriesRecyclerView'", RecyclerView.class);
    target.pelnenexPieChart = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.pelnenexPieChart, "field 'pelnenexPieChart'", PelnenexPieChart.class);
    target.datesRangeLayout = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.datesRangeLayout, "field 'datesRangeLayout'", DatesRangeSelectorLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.appBar, "field 'appBar'", AppBarLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.nextSliceIconView = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.nextSliceIconView, "field 'nextSliceIconView'", IconView.class);
  }

  @Override
  public final void unbind() {
    BudgetComponent target = this.target;
    // A second call finds target null here and fails rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    // Drops every reference the constructor set, one line per field, so the component no longer
    // holds these views.
    target.toolbar = null;
    target.graphContainer = null;
    target.emptyStateLoaderViewContainer = null;
    target.loader = null;
    target.emptyStateView = null;
    target.categoriesRecyclerView = null;
    target.pelnenexPieChart = null;
    target.datesRangeLayout = null;
    target.appBar = null;
    target.scrollView = null;
    target.nextSliceIconView = null;
  }
}
