/*
 * Builds five lookup tables when the class loads, one per enum, that turn a constant's position
 * into a small case number, with 0 meaning no case. Each entry is written in its own try block
 * that catches NoSuchFieldError, so a constant missing from the enum at run time leaves its slot 0
 * instead of failing class initialization. The first four tables fill fixed indexes, while the
 * last indexes by each filter's ordinal.
 */
package app.tracking3;

import app.goal.GoalEventType;
import app.period.Periodicity;
import app.widget.ListDisplayType;
import app.widget.TabSource;
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection.model.FinancialAssetsFilter;

public abstract class FinancialAssetsSwitchMap {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;
    public static final int[] $EnumSwitchMapping$3;
    public static final int[] $EnumSwitchMapping$4;

    static {
        // Slot k gets k + 1 for k from 0 to 4, so the table reads {1, 2, 3, 4, 5} when
        // GoalEventType has five values. Any further slots stay 0, and reading ADDED_SPENDING_GOAL
        // inside each try is what can raise the caught error.
        int[] goalMapping = new int[GoalEventType.values().length];
        try {
            GoalEventType goalEventType = GoalEventType.ADDED_SPENDING_GOAL;
            goalMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            GoalEventType goalEventType = GoalEventType.ADDED_SPENDING_GOAL;
            goalMapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            GoalEventType goalEventType = GoalEventType.ADDED_SPENDING_GOAL;
            goalMapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            GoalEventType goalEventType = GoalEventType.ADDED_SPENDING_GOAL;
            goalMapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            GoalEventType goalEventType = GoalEventType.ADDED_SPENDING_GOAL;
            goalMapping[4] = 5;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = goalMapping;
        // Only slots 0 and 1 are set, giving {1, 2} for a two-value enum; any further slots stay
        // 0.
        int[] periodicityMapping = new int[Periodicity.values().length];
        try {
            Periodicity periodicity = Periodicity.MONTHLY;
            periodicityMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            Periodicity periodicity = Periodicity.MONTHLY;
            periodicityMapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = periodicityMapping;
        // Slots 0 to 2 get 1 to 3; the TabSource table below repeats this three-slot pattern.
        int[] listDisplayMapping = new int[ListDisplayType.values().length];
        try {
            ListDisplayType listDisplayType = ListDisplayType.TopList;
            listDisplayMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ListDisplayType listDisplayType = ListDisplayType.TopList;
            listDisplayMapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ListDisplayType listDisplayType = ListDisplayType.TopList;
            listDisplayMapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$2 = listDisplayMapping;
        int[] tabSourceMapping = new int[TabSource.values().length];
        try {
            TabSource tabSource = TabSource.Internaltab;
            tabSourceMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            TabSource tabSource = TabSource.Internaltab;
            tabSourceMapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            TabSource tabSource = TabSource.Internaltab;
            tabSourceMapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$3 = tabSourceMapping;
        // Indexes by ordinal rather than by fixed position, so ACTIVE 1, TYPE 2 and FAMILY 3 hold
        // even if the declaration order changes. For example, if FAMILY were declared first,
        // filterMapping[0] would be 3.
        int[] filterMapping = new int[FinancialAssetsFilter.values().length];
        try {
            filterMapping[FinancialAssetsFilter.ACTIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            filterMapping[FinancialAssetsFilter.TYPE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            filterMapping[FinancialAssetsFilter.FAMILY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$4 = filterMapping;
    }
}
