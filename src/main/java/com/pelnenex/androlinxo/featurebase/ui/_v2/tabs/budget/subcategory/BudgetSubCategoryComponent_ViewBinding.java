/*
 * Binds the views of a budget subcategory screen from a root view into the fields of a
 * BudgetSubCategoryComponent, and clears them again in unbind. Field for field it mirrors the
 * budget categories binding, with two differences. graphContainer is taken as a plain View with no
 * cast, and datesRangeLayout is read from a subCategory-specific id instead of the shared one.
 * unbind may be called once per instance.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.subcategory;

import android.view.View;
import android.widget.ProgressBar;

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

public final class BudgetSubCategoryComponent_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is what makes a second unbind throw.
   */
  private BudgetSubCategoryComponent target;

  public BudgetSubCategoryComponent_ViewBinding(BudgetSubCategoryComponent target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.toolbar, "field 'toolbar'", Toolbar.class);
    // findRequiredView only checks that the view is present, so any View subclass under this id is
    // accepted. A missing id still throws IllegalStateException.
    target.graphContainer = Utils.findRequiredView(source, ResourceIds.ViewIds.graphContainer, "field 'graphContainer'");
    target.emptyStateLoaderViewContainer = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.emptyStateLoaderViewContainer, "field 'emptyStateLoaderViewContainer'", ConstraintLayout.class);
    target.loader = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.loader, "field 'loader'", ProgressBar.class);
    target.emptyStateView = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.emptyStateView, "field 'emptyStateView'", EmptyStateView.class);
    // Unlike the categories binding, this field is named categories, and its id is named
    // categories too.
    target.categories = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.categories, "field 'categories'", RecyclerView.class);
    target.pelnenexPieChart = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.pelnenexPieChart, "field 'pelnenexPieChart'", PelnenexPieChart.class);
    // The field keeps the name datesRangeLayout but reads the subCategoryDatesRangeLayout id.
    // Renaming the layout id must be matched here, not in the field name.
    target.datesRangeLayout = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.subCategoryDatesRangeLayout, "field 'datesRangeLayout'", DatesRangeSelectorLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.appBar, "field 'appBar'", AppBarLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.nextSliceIconView = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.nextSliceIconView, "field 'nextSliceIconView'", IconView.class);
  }

  @Override
  public final void unbind() {
    BudgetSubCategoryComponent target = this.target;
    // Throws on a second unbind, because the first unbind cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here. A newly bound view must be added in both
    // places.
    target.toolbar = null;
    target.graphContainer = null;
    target.emptyStateLoaderViewContainer = null;
    target.loader = null;
    target.emptyStateView = null;
    target.categories = null;
    target.pelnenexPieChart = null;
    target.datesRangeLayout = null;
    target.appBar = null;
    target.scrollView = null;
    target.nextSliceIconView = null;
  }
}
