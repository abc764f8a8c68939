/*
 * Creates savings capacity view factories that need no dependencies, so create() hands back one
 * shared factory instance while get() still builds a new view factory on each call.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.savingscapacity;

import dagger.internal.Factory;

public final class SavingsCapacityViewFactory_Factory implements Factory<SavingsCapacityViewFactory> {

    @Override
    public SavingsCapacityViewFactory get() {
        return newInstance();
    }

    public static SavingsCapacityViewFactory_Factory create() {
        return SavingsCapacityViewFactory_Factory.InstanceHolder.getInstance();
    }

    public static SavingsCapacityViewFactory newInstance() {
        return new SavingsCapacityViewFactory();
    }

    public static final class InstanceHolder {

        /**
         * The holder class is initialized on first access to getInstance, which creates this
         * single instance on first use, with class initialization ensuring it is built once.
         */
        private static final SavingsCapacityViewFactory_Factory INSTANCE = new SavingsCapacityViewFactory_Factory();

        public static SavingsCapacityViewFactory_Factory getInstance() {
            return INSTANCE;
        }

        private InstanceHolder() {
        }
    }
}
