package app.analysis;

import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.recyclerview.AnalysisRecyclerViewAdapter;

import analysis.AnalysisItem;

import kotlin.jvm.functions.Function1;

/**
 * One Function1 class serves eight adapter click handlers. The index chosen at construction picks
 * which static handler receives the AnalysisItem.
 */
public final class AnalysisActionFunction implements Function1 {
    public final AnalysisRecyclerViewAdapter adapter;
    public final int index;

    public AnalysisActionFunction(AnalysisRecyclerViewAdapter analysisRecyclerViewAdapter, int i) {
        this.index = i;
        this.adapter = analysisRecyclerViewAdapter;
    }

    @Override
    public final Object invoke(Object p1) {
        Object itemClick;
        // Indices 0 to 6 map to fixed handlers. Any other value, negative or above 6, falls
        // through to financialAssetsClick. A non-AnalysisItem argument throws ClassCastException.
        switch (this.index) {
            case 0:
                itemClick = AnalysisRecyclerViewAdapter.itemClick(this.adapter, (AnalysisItem) p1);
                break;
            case 1:
                itemClick = AnalysisRecyclerViewAdapter.emptySpendingGoalsClick(this.adapter, (AnalysisItem) p1);
                break;
            case 2:
                itemClick = AnalysisRecyclerViewAdapter.emptySavingsCapacityClick(this.adapter, (AnalysisItem) p1);
                break;
            case 3:
                itemClick = AnalysisRecyclerViewAdapter.budgetClick(this.adapter, (AnalysisItem) p1);
                break;
            case 4:
                itemClick = AnalysisRecyclerViewAdapter.savingsCapacityClick(this.adapter, (AnalysisItem) p1);
                break;
            case 5:
                itemClick = AnalysisRecyclerViewAdapter.spendingGoalsClick(this.adapter, (AnalysisItem) p1);
                break;
            case 6:
                itemClick = AnalysisRecyclerViewAdapter.emptyFinancialAssetsClick(this.adapter, (AnalysisItem) p1);
                break;
            default:
                itemClick = AnalysisRecyclerViewAdapter.financialAssetsClick(this.adapter, (AnalysisItem) p1);
                break;
        }
        return itemClick;
    }
}
