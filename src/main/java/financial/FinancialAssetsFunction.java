/*
 * Wraps one of two FinancialAssetsActivity actions as a no-argument function chosen by mode. Mode
 * 0 runs the back-button handler and any other value navigates to settings from the bar. Invoke
 * returns whatever the chosen static method returns.
 */
package financial;

import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.FinancialAssetsActivity;

import kotlin.jvm.functions.Function0;

public final class FinancialAssetsFunction implements Function0 {
    public FinancialAssetsFunction(FinancialAssetsActivity financialAssetsActivity, int i) {
        super();
        this.mode = i;
        this.activity = financialAssetsActivity;
    }

    @Override
    public final Object invoke() {
        Object result;
        if (this.mode != 0) {
            result = FinancialAssetsActivity.navigateToSettingsFromBar(this.activity);
        } else {
            result = FinancialAssetsActivity.onBackButtonClicked(this.activity);
        }
        return result;
    }

    public final int mode;
    public final FinancialAssetsActivity activity;
}
