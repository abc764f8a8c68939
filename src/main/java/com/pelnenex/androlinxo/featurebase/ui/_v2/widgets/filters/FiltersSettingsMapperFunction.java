package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters;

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
        // selectEndDateLambda instead of failing.
        switch (this.classId) {
            case 0:
                return FiltersSettingsMapper.openAccountSelectionLambda(this.mapper);
            case 1:
                return FiltersSettingsMapper.openDatesRangeShortcutsLambda(this.mapper);
            case 2:
                return FiltersSettingsMapper.selectStartDateLambda(this.mapper);
            default:
                return FiltersSettingsMapper.selectEndDateLambda(this.mapper);
        }
    }
}
