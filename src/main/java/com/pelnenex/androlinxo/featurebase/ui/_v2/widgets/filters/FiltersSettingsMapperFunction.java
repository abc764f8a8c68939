package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters;

import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.DatesRangeMonthType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Wraps one of four mapper callbacks as a Function0 that takes no arguments.
 */
public final class FiltersSettingsMapperFunction implements Function0 {
    // Selects which mapper callback invoke() runs.
    public final int classId;
    public final FiltersSettingsMapper mapper;

    public FiltersSettingsMapperFunction(FiltersSettingsMapper filtersSettingsMapper, int i) {
        this.classId = i;
        this.mapper = filtersSettingsMapper;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only ids 0 to 2 are matched explicitly. Every other value, including negative ones, runs
        // the end date selection instead of failing.
        switch (this.classId) {
            case 0:
                this.mapper.getViewModel().toggleAllBankAccounts();
                return Unit.INSTANCE;
            case 1:
                this.mapper.getViewModel().onDatesRangesShortcutsClick();
                return Unit.INSTANCE;
            case 2:
                this.mapper.getViewModel().getDatesRangeData(DatesRangeMonthType.START);
                return Unit.INSTANCE;
            default:
                this.mapper.getViewModel().getDatesRangeData(DatesRangeMonthType.END);
                return Unit.INSTANCE;
        }
    }
}
