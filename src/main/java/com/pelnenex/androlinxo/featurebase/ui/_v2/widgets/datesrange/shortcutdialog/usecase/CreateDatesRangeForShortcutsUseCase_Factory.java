/*
 * Supplies CreateDatesRangeForShortcutsUseCase objects, which need no dependencies. create always
 * returns the single shared factory, and each get call builds a new use case through newInstance.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.shortcutdialog.usecase;

import app.di.ScopedFactory;

public final class CreateDatesRangeForShortcutsUseCase_Factory implements ScopedFactory<CreateDatesRangeForShortcutsUseCase> {

    @Override
    public CreateDatesRangeForShortcutsUseCase get() {
        return newInstance();
    }

    public static CreateDatesRangeForShortcutsUseCase_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The holder class is initialized only when INSTANCE is first read. JVM class initialization
     * makes that one shared factory visible to all threads.
     */
    public static final class InstanceHolder {
        private static final CreateDatesRangeForShortcutsUseCase_Factory INSTANCE = new CreateDatesRangeForShortcutsUseCase_Factory();

        private InstanceHolder() {}
    }

    public static CreateDatesRangeForShortcutsUseCase newInstance() {
        return new CreateDatesRangeForShortcutsUseCase();
    }
}
