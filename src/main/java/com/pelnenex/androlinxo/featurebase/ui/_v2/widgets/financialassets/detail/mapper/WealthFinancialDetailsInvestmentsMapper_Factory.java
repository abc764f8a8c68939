/*
 * Supplies WealthFinancialDetailsInvestmentsMapper objects through one shared factory. create
 * always returns the single InstanceHolder instance, and each get call builds a new mapper through
 * newInstance, because the mapper takes no dependencies.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.detail.mapper;

import app.di.ScopedFactory;

public final class WealthFinancialDetailsInvestmentsMapper_Factory implements ScopedFactory<WealthFinancialDetailsInvestmentsMapper> {

    /**
     * Java sets the static INSTANCE field only when this holder class is first used, so the whole
     * process shares one factory.
     */
    public static final class InstanceHolder {

        private static final WealthFinancialDetailsInvestmentsMapper_Factory INSTANCE = new WealthFinancialDetailsInvestmentsMapper_Factory();

        public static WealthFinancialDetailsInvestmentsMapper_Factory getInstance() {
            return INSTANCE;
        }

        private InstanceHolder() {
        }
    }

    public static WealthFinancialDetailsInvestmentsMapper_Factory create() {
        return InstanceHolder.getInstance();
    }

    public static WealthFinancialDetailsInvestmentsMapper newInstance() {
        return new WealthFinancialDetailsInvestmentsMapper();
    }

    @Override
    public WealthFinancialDetailsInvestmentsMapper get() {
        return newInstance();
    }
}
