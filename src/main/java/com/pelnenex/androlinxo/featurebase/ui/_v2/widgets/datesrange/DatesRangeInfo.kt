/*
 * Groups the dates-range widget state in one data class; every field defaults to null, so an
 * instance may set any subset of them.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange

import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.shortcutdialog.model.DatesRangeShortcutsDialogModel

/**
 * The prev and next flags are nullable Booleans, so null is a third state apart from true and
 * false; type holds START or END.
 */
data class DatesRangeInfo(
    val datesRangeUserInfo: DatesRangeUserInfo? = null,
    val datesRangeText: String? = null,
    val isPrevDisable: Boolean? = null,
    val isNextDisable: Boolean? = null,
    val isAllAccountIcon: Boolean? = null,
    val datesRangeShortcutsDialogInfo: DatesRangeShortcutsDialogModel? = null,
    val datesRangeMonthDialogInfo: DatesRangeMonthDialogInfo? = null,
    val datesRangeAccountsInfo: DatesRangeAccountsDialogInfo? = null,
    val type: DatesRangeMonthType? = null
)
