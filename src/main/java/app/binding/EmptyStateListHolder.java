/*
 * Gathers a header TextView, a RecyclerView, an empty-state view, a featurebase ProgressBar and a
 * pie chart under a ScrollView root; the caller supplies each view and the constructor only
 * assigns.
 */
package app.binding;

import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.androlinxo.featurebase.components.ProgressBar;
import com.pelnenex.androlinxo.platypus3000.charts.pie.generic.PieChart;
import com.pelnenex.androlinxo.platypus3000.emptystate.EmptyStateView;

public final class EmptyStateListHolder {
  @NonNull
  public final TextView emptyStateHeaderTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EmptyStateView emptyStateView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final PieChart pieChart;

  public EmptyStateListHolder(@NonNull ScrollView rootView, @NonNull TextView headerText,
      @NonNull RecyclerView recyclerView, @NonNull EmptyStateView emptyStateView,
      @NonNull ProgressBar progressBar, @NonNull PieChart pieChart) {
    // The headerText parameter is stored as emptyStateHeaderTextView; it is the only field whose
    // name differs from its argument.
    this.emptyStateHeaderTextView = headerText;
    this.recyclerView = recyclerView;
    this.emptyStateView = emptyStateView;
    this.progressBar = progressBar;
    this.pieChart = pieChart;
  }
}
