/*
 * Attaches the toolbar, loading spinner, empty state view, recycler view and coordinator layout of
 * an AnalysisComponent to views in a source View, and clears those five fields in unbind. The
 * binding holds its target only between construction and the first unbind; calling unbind again
 * throws.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.ResourceIds.ViewIds;
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.recyclerview.AnalysisRecyclerView;
import com.pelnenex.androlinxo.platypus3000.emptystate.EmptyStateView;

public final class AnalysisComponent_ViewBinding implements Unbinder {
  private AnalysisComponent target;

  public AnalysisComponent_ViewBinding(AnalysisComponent target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes this throw IllegalStateException with the
    // quoted field name in the message, and no later fields get bound.
    target.toolbar = Utils.findRequiredViewAsType(source, ViewIds.toolbar, "field 'toolbar'", Toolbar.class);
    target.loader = Utils.findRequiredViewAsType(source, ViewIds.loader, "field 'loader'", ProgressBar.class);
    target.emptyStateView = Utils.findRequiredViewAsType(source, ViewIds.empty_state_view, "field 'emptyStateView'", EmptyStateView.class);
    target.analysisRecyclerView = Utils.findRequiredViewAsType(source, ViewIds.analysis_recycler_view, "field 'analysisRecyclerView'", AnalysisRecyclerView.class);
    target.analysisCoordinatorLayout = Utils.findRequiredViewAsType(source, ViewIds.analysis_coordinator_layout, "field 'analysisCoordinatorLayout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    AnalysisComponent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Runs after the target reference is dropped, so the component keeps no views once this
    // returns.
    target.toolbar = null;
    target.loader = null;
    target.emptyStateView = null;
    target.analysisRecyclerView = null;
    target.analysisCoordinatorLayout = null;
  }
}
