/*
 * Runnable that applies an amount to a BudgetDetailsSummaryView: kind 0 updates the spendings
 * summary, any other kind the incomes summary.
 */
package app.budget2;

import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.summary.budgetdetails.BudgetDetailsSummaryView;

public class BudgetDetailsTask implements Runnable {

	public final int kind;
	public final BudgetDetailsSummaryView view;
	public final Double amount;

	public BudgetDetailsTask(BudgetDetailsSummaryView view, Double amount, int kind) {
		this.kind = kind;
		this.view = view;
		this.amount = amount;
	}

	@Override
	public void run() {
		// Only 0 selects spendings; kind 1 and kind -1 both reach the incomes branch.
		switch (kind) {
			case 0:
				BudgetDetailsSummaryView.updateSpendingsSummary(view, amount);
				break;
			default:
				BudgetDetailsSummaryView.updateIncomesSummary(view, amount);
				break;
			}
	}
}
