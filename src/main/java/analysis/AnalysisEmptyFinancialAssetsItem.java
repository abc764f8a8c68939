package analysis;

/**
 * The financial assets section's item when it has nothing to show: no state or behaviour of its own.
 */
public final class AnalysisEmptyFinancialAssetsItem implements AnalysisItem {}
