/*
 * Groups the views of a budget summary inside a ConstraintLayout: a placeholder image, a category
 * pie graph, three category summary views and two text labels.
 */
package app.binding;

import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.summary.budgetdetails.BudgetDetailsCategorySummaryView;
import com.pelnenex.androlinxo.featurebase.ui.budget.piechart.CategoryPieGraphView;

public final class BudgetSummaryBinding {
  public final ImageView placeHolder;

  public final CategoryPieGraphView pieGraph;

  public final BudgetDetailsCategorySummaryView summaryOne;

  public final AppCompatTextView textOne;

  public final BudgetDetailsCategorySummaryView summaryTwo;

  public final AppCompatTextView textTwo;

  public final BudgetDetailsCategorySummaryView summaryThree;

  public final ConstraintLayout rootLayout;

  /**
   * Values map by position, not by parameter name. The parameter named textTwo fills textOne, and
   * chiffreTxt_third_budget fills textTwo. The three BudgetDetailsCategorySummaryView arguments
   * fill summaryOne, summaryTwo and summaryThree in order, and a swapped call still compiles
   * because they share a type.
   */
  public BudgetSummaryBinding(ImageView imageview, CategoryPieGraphView categorypiegraphview,
      BudgetDetailsCategorySummaryView budgetdetailscategorysummaryview,
      AppCompatTextView textTwo,
      BudgetDetailsCategorySummaryView budgetdetailscategorysummaryview1,
      AppCompatTextView chiffreTxt_third_budget,
      BudgetDetailsCategorySummaryView budgetdetailscategorysummaryview2,
      ConstraintLayout constraintlayout) {
    placeHolder = imageview;
    pieGraph = categorypiegraphview;
    summaryOne = budgetdetailscategorysummaryview;
    this.textOne = textTwo;
    summaryTwo = budgetdetailscategorysummaryview1;
    this.textTwo = chiffreTxt_third_budget;
    summaryThree = budgetdetailscategorysummaryview2;
    rootLayout = constraintlayout;
  }
}
