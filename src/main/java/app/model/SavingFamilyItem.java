/*
 * Immutable Tagged item that bundles a chart model, an enabled flag and an AccountSavingFamily,
 * all set once in the constructor; getTag always returns 36.
 */
package app.model;

import basemodels.Tagged;

import com.pelnenex.domain.account.savings.AccountSavingFamily;

public final class SavingFamilyItem implements Tagged {

    public final AccountDetailsChartModel chartModel;

    public final boolean enabled;

    public final AccountSavingFamily family;

    /**
     * No argument is checked, so a null chart model or family is stored as given.
     */
    public SavingFamilyItem(final AccountDetailsChartModel chartModel,
                            final boolean enabled,
                            final AccountSavingFamily family) {
        this.chartModel = chartModel;
        this.enabled = enabled;
        this.family = family;
    }

    @Override
    public final int getTag() {
        return 36;
    }
}
