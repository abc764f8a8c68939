/*
 * Lists the kinds of detail a wealth row can represent, each with a display rank and a label
 * string resource.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.wealthDetails.model

import androidx.annotation.StringRes
import com.pelnenex.androlinxo.featurebase.R

/**
 * priorityOrder runs from 0 to 14 with no gaps or repeats and follows declaration order, so
 * sorting by it matches sorting by ordinal. Inserting a constant means renumbering the ones after
 * it. messageId is separate from a row's categoryName, which is what the view holder shows as the
 * title.
 */
enum class WealthDetailsEnum(
    val priorityOrder: Int,
    @StringRes val messageId: Int
) {
    /**
     * With an ascending sort on priorityOrder, OWNER_NAME at rank 0 comes first and
     * PIVOT_ACCOUNT_BALANCE at rank 14 comes last.
     */
    OWNER_NAME(priorityOrder = 0, messageId = R.string.saving_detail_account_details_owner_name),
    ACCOUNT_TYPE(priorityOrder = 1, messageId = R.string.saving_detail_account_details_type),
    OPENING_DATE(priorityOrder = 2, messageId = R.string.saving_detail_account_details_opening_date),
    EFFECT_DATE(priorityOrder = 3, messageId = R.string.saving_detail_account_details_effect_date),
    END_DATE(priorityOrder = 4, messageId = R.string.saving_detail_account_details_end_date),
    YIELD_RATE(priorityOrder = 5, messageId = R.string.saving_detail_account_details_yield_rate),
    EARNED_YEAR_TO_DATE(priorityOrder = 6, messageId = R.string.saving_detail_account_details_earned_ytd),
    INVESTED_RAW(priorityOrder = 7, messageId = R.string.saving_detail_account_details_invested_raw),
    INVESTED_NET(priorityOrder = 8, messageId = R.string.saving_detail_account_details_invested_net),
    DISINVESTED_RAW(priorityOrder = 9, messageId = R.string.saving_detail_account_details_desinvested_raw),
    CAPITAL_GAIN_AMOUNT(priorityOrder = 10, messageId = R.string.saving_detail_account_details_capital_gain_amount),
    MANAGEMENT_TYPE(priorityOrder = 11, messageId = R.string.saving_detail_account_details_management_type),
    MANAGEMENT_PROFILE_NAME(priorityOrder = 12, messageId = R.string.saving_detail_account_details_management_profile_name),
    PIVOT_ACCOUNT_NUMBER(priorityOrder = 13, messageId = R.string.saving_detail_account_details_pivot_account_id),
    PIVOT_ACCOUNT_BALANCE(priorityOrder = 14, messageId = R.string.saving_detail_account_details_pivot_account_id_account_balance),
}
