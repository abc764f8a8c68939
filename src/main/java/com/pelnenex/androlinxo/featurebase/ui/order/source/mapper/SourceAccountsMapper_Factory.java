/*
 * Supplies SourceAccountsMapper instances for Dagger. get and both static creators build a new
 * mapper on each call, while create always returns the one shared factory.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.source.mapper;

import dagger.internal.Factory;

public final class SourceAccountsMapper_Factory implements Factory<SourceAccountsMapper> {
    private static final SourceAccountsMapper_Factory INSTANCE = new SourceAccountsMapper_Factory();

    @Override public SourceAccountsMapper get() {
        return provideInstance();
    }

    public static SourceAccountsMapper provideInstance() {
        return new SourceAccountsMapper();
    }

    public static SourceAccountsMapper_Factory create() {
        return INSTANCE;
    }

    public static SourceAccountsMapper newSourceAccountsMapper() {
        return new SourceAccountsMapper();
    }
}
