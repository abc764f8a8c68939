/*
 * Builds the flat list of settings rows for the filters screen from a period range and a tagged
 * account list. It reads budget-versus-savings mode from the view model and wires each row's click
 * back to it. map joins two sections. The history section shows the period, a warning when budget
 * goals can't apply to it, and start/end month rows for custom periods. The account section turns
 * each tagged entry into a header, a toggle button or a footer comment. The mapper keeps only its
 * constructor inputs and holds no state of its own between calls.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters

import app.dialog.DateFormatter
import app.dialog.ResourceProvider
import app.transactions3.DatesRange
import app.value.BooleanValue
import app.value.ResultValue
import app.value.StringValue
import basemodels.Tagged
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.DatesRangeMonthType
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters.model.ISettingsItem
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters.model.SettingsButtonItem
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters.model.SettingsCommentItem
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters.model.SettingsHeaderItem
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters.model.SettingsInfoItem
import java.util.Locale

/**
 * The element type of each entry in accounts decides which row kind it becomes; dates may be null,
 * and then getPeriod falls back to a default period name.
 */
class FiltersSettingsMapper(
    private val accounts: List<Tagged>,
    private val dates: DatesRange?,
    private val res: ResourceProvider,
    val viewModel: FiltersActivityViewModel
) {

    fun map(): ArrayList<ISettingsItem> {

        val newItems = ArrayList<ISettingsItem>()

        // History rows always come before account rows in the returned list.
        newItems.addAll(constructHistorySection())
        newItems.addAll(constructAccountSection())

        return newItems
    }

    private fun constructAccountSection(): ArrayList<ISettingsItem> {

        val newAccountCategories = ArrayList<ISettingsItem>()

        accounts.forEach {
            // Each entry adds its rows in list order, so headers must sit before the accounts they
            // introduce in the input.
            when (it) {
                is BooleanValue -> {
                    newAccountCategories.add(
                        SettingsHeaderItem(
                            res.getString(R.string.spending_goals_accounts)
                        )
                    )
                    // The button's state comes straight from the BooleanValue, and a click toggles
                    // all accounts at once through the view model.
                    newAccountCategories.add(
                        SettingsButtonItem(
                            res.getString(R.string.search_account),
                            (it as BooleanValue).value,
                            { viewModel.toggleAllBankAccounts() }
                        )
                    )
                }
                is StringValue -> {
                    newAccountCategories.add(
                        SettingsHeaderItem(
                            it.value
                        )
                    )
                }
                is ResultValue -> {
                    // Which flag is read depends on budget mode, and a null flag counts as not
                    // activated.
                    newAccountCategories.add(
                        SettingsButtonItem(accountName = it.account.name,
                           activated = if (viewModel.isBudgetType()) it.account.includedInBudget ?: false else it.account.includedInSavings ?: false,
                            onItemClick = { viewModel.toggleSingleBankAccount(it.account) }
                        )
                    )
                }
                else -> {
                    // Any other tagged type produces the no-account footer; an empty accounts list
                    // produces no account rows at all.
                    newAccountCategories.add(
                        SettingsCommentItem(res.getString(R.string.edit_view_footer_no_account))
                    )
                }
            }
        }

        return newAccountCategories
    }

    private fun constructHistorySection(): ArrayList<ISettingsItem> {

        val newItems = ArrayList<ISettingsItem>()
        /** period **/
        val period = getPeriod()
        newItems.add(
            SettingsHeaderItem(
                res.getString(R.string.spending_goals_historic)
            ))
        newItems.add(
            SettingsInfoItem(
                res.getString(R.string.spending_goals_period),
                period,
                { viewModel.onDatesRangesShortcutsClick() })
        )

        /** startDate **/

        val isDatePeriodDatesCustom = period == res.getString(R.string.spending_goals_custom_period)
        val startDate = dates?.startDate
        val endDate = dates?.endDate
        // A custom range is too long when daysBetween exceeds MONTH_IN_DAYS; for example a result
        // of 59 days is over 30, so the range is flagged.
        val isDatePeriodCheckDatesCustom =
            isDatePeriodDatesCustom && DateFormatter.daysBetween(startDate, endDate) > (1 * MONTH_IN_DAYS)
        // Presets other than this month and last month are flagged. Detection compares display
        // strings with resource text, so the display name must match that text exactly.
        val isDatePeriodNotValid =
            !isDatePeriodDatesCustom && period != res.getString(R.string.date_range_this_month)
                && period != res.getString(R.string.date_range_last_month)
        // The warning applies only in budget mode; the savings default of last three months sets
        // isDatePeriodNotValid but adds no comment row.
        val isCustomPeriodNotValid = viewModel.isBudgetType()  && (isDatePeriodCheckDatesCustom || isDatePeriodNotValid)

        if (isCustomPeriodNotValid) {
            newItems.add(SettingsCommentItem(res.getString(R.string.spending_goals_goals_not_available)))
        }

        // Start and end rows appear only for custom periods, formatted as month and year with the
        // first letter title-cased when the month name starts in lowercase.
        if (isDatePeriodDatesCustom) {
            newItems.add(
                SettingsInfoItem(
                    res.getString(R.string.spending_goals_start_date),
                    DateFormatter.formatDate(
                        startDate,
                        "MMMM yyyy"
                    )?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() },
                    { viewModel.getDatesRangeData(DatesRangeMonthType.START) }
                )
            )
            newItems.add(
                SettingsInfoItem(
                    res.getString(R.string.spending_goals_end_date),
                    DateFormatter.formatDate(
                        endDate,
                        "MMMM yyyy"
                    )?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() },
                    { viewModel.getDatesRangeData(DatesRangeMonthType.END) }
                )
            )
        }

        return newItems
    }

    private fun getPeriod(): String {
        // With no dates, budget mode defaults to this month and savings mode to the last three
        // months.
        return dates?.displayName ?: if (viewModel.isBudgetType()) res.getString(R.string.date_range_this_month) else res.getString(R.string.date_range_last_three_months)
    }
}

/**
 * Day count used as one month when checking the length of a custom range.
 */
private const val MONTH_IN_DAYS = 30
