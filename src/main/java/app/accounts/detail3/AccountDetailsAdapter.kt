/*
 * Shows an account's detail screen as one flat RecyclerView list. Each row is a Tagged item, and
 * its integer tag serves both as the RecyclerView view type and as the key that chooses how the
 * row is inflated and bound. Callers fill the shared items list through clearItems, updateItems,
 * appendItems and removeLoader, and each of these notifies the adapter after changing the list.
 * getItemViewType passes the tag on to onCreateViewHolder, which picks a layout and holder class.
 * onBindViewHolder then casts both the item and the holder to that tag's types and wires clicks,
 * selection and hover events to the callbacks given to the constructor. Sticky-header attach and
 * detach events from AdapterDataProvider are passed on through onHeaderAttached, and on detach the
 * tab-bar rows are rebound.
 */
package app.accounts.detail3

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.account.model.AccountPeriod
import app.accounts.detail2.AccountDetailTabsViewModel
import app.accounts.detail2.ActionDispatcher
import app.allocation.AllocationRowAction
import app.banking.cards.ActionCardItem
import app.banking.cards.DeferredCardItem
import app.banking.cards.MessageCardItem
import app.banking.cards.TagThreeEntry
import app.banking.cards.NoSimilarOperationsCardItem
import app.banking.cards.TagEightEntry
import app.banking.cards.TagFiveEntry
import app.banking.cards.TagOneEntry
import app.banking.cards.TransactionCardItem
import app.drarotia.Listener
import app.chart2.AccountTransactions
import app.chart2.LineChartConfiguration
import app.chart2.LineChartDataEntryModel
import compat.ColorResolver
import zaldelin.ControlBarMode
import zaldelin.ZaldeLinItem
import app.dialog.FinancialValue
import app.adapter.AdapterDataProvider
import listeners.SwitchClickListener
import actions.ForecastRowAction
import app.marker6.Placeholder
import app.marker7.EmptyMarker
import app.marker9.Marker
import app.model.AccountForecastItem
import app.model.AccountTabEntry
import app.model.LoanDetailedInfoItem
import app.model.LoanHeaderItem
import app.model.LoanMainInfoItem
import app.model.PointValue
import app.model.SavingFamilyItem
import app.model.TabsHeaderItem
import app.model.TitleItem
import observers.Observer
import com.braze.ui.inappmessage.views.ActionClickListener
import app.text.CommonUtils.getFormattedString
import app.text.CommonUtils.getStringRes
import app.transactions4.TransactionAction
import ui.holder.AccountDetailHolder
import ui.holder.BankAccountHolder
import ui.holder.DateRangeHolder
import ui.holder.DetailedInfoHolder
import ui.holder.EmptyHolder
import ui.holder.EmptyStateHolder
import ui.holder.EvolutionChartHolder
import ui.holder.GenericHolder
import ui.holder.HeaderHolder
import ui.holder.PremiumSubscribeHolder
import ui.holder.TabBarHolder
import ui.holder.TabBarListHolder
import ui.holder.TitleHolder
import basemodels.Tagged
import views.setClickAction
import app.investments.InvestmentRepository
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.SwitchableFunction2
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.model.AllocationCardItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.viewholder.AllocationCardViewHolder
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.adapter.delegate.bottom.ForecastBottomViewHolder
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.adapter.delegate.chart.ForecastChartViewHolder
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.adapter.delegate.empty.ForecastEmptyiewHolder
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.adapter.delegate.loading.ForecastLoadingViewHolder
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.adapter.delegate.notallowed.ForecastNotAllowedViewHolder
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.adapter.delegate.sectionfooter.ForecastSectionFooterHolder
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.adapter.delegate.sectionheader.ForecastSectionHeaderViewHolder
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.adapter.delegate.top.ForecastTopViewHolder
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.adapter.delegate.transaction.ForecastTransactionViewHolder
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.model.ForecastBottomListItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.model.ForecastChartItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.model.ForecastLoadingItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.model.ForecastSectionFooterItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.model.ForecastSectionHeaderItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.model.ForecastTopListItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.model.ForecastTransactionItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.adapter.delegate.content.WealthMainInfoViewHolder
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.adapter.delegate.header.WealthHeaderViewHolder
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.adapter.delegate.premium.WealthPremiumViewHolder
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.model.WealthHeaderItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.model.WealthMainInfoItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.model.WealthPremiumItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.wealthDetails.adapter.HorizontalSeparatorViewHolder
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.wealthDetails.adapter.WealthDetailViewHolder
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.wealthDetails.model.WealthDetailItem
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.ActionCardLayout
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.viewholder.ActionCardViewHolder
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.viewholder.DeferredCardViewHolder
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.viewholder.HeaderInfoViewHolder
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.viewholder.HeaderViewHolder
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.viewholder.LoaderViewHolder
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.viewholder.NoDataViewHolder
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.viewholder.PremiumNoDataViewHolder
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.viewholder.RowViewHolder
import com.pelnenex.domain.account.savings.AccountSavingFamily
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Each function-typed parameter is called from one bind branch or header hook. onTabClickListener
 * is called from the tab bar (tag 14), onPeriodUpdateClickListener from the period chips (35),
 * onLineChartHoverListener from chart hover (36), onChartPremiumClick from the premium row (37)
 * and onHeaderAttached from the header hooks. onAllocationClick and onPremiumClick are handed to
 * the wealth holders (26, 27). onGetTabPeriodId is read while binding tag 35 to preselect a chip,
 * and marker is used by tags 4 and 8.
 */
class AccountDetailsAdapter(
    val onTabClickListener: (AccountTabEntry?) -> Unit,
    val onPeriodUpdateClickListener: (AccountPeriod?) -> Unit,
    val onLineChartHoverListener: (Float?, Float?) -> Unit,
    val onChartPremiumClick: () -> Unit,
    val onHeaderAttached: (Boolean) -> Unit,
    val onAllocationClick: (WealthMainInfoItem) -> Unit,
    val onPremiumClick: () -> Unit,
    val onGetTabPeriodId: () -> AccountPeriod?,
    context: FragmentActivity, prefRepository: Observer, val marker: Marker,
    val forecastRowAction: ForecastRowAction?,
    val placeholder: Placeholder?, val emptyMarker: EmptyMarker?,
    val allocationCardAction: AllocationRowAction?,
    val cardActionListener: Listener,
    wealthRepository: InvestmentRepository
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), AdapterDataProvider {
    /**
     * This is the FragmentActivity passed in, typed as Context. Text-appearance spans,
     * ColorResolver colors and transaction rows are resolved against it, so they follow the
     * activity's theme.
     */
    val context: Context = context
    /**
     * This is the list that backs every position. Only the methods below change it, and each one
     * follows the change with the matching notify call so RecyclerView's view of the list stays in
     * step with it.
     */
    val items: ArrayList<Tagged> = ArrayList()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * This returns the live list itself rather than a snapshot, so whoever holds it sees every
     * later change made by the mutating methods.
     */
    override fun getAdapterData(): List<Any> {
        return items
    }

    /**
     * Because the tag is the view type, RecyclerView reuses a holder only for rows with the same
     * tag. onCreateViewHolder and onBindViewHolder must therefore agree on what each tag means, or
     * the casts in the bind step fail.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].tag
    }

    /**
     * Tags 2 and 6 inflate the same no-data layout but get different holder classes. Tag 10 builds
     * an ActionCardLayout in code instead of inflating one. Any tag not listed falls through to a
     * plain no-data row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewHolder: RecyclerView.ViewHolder
        when (viewType) {
            0 -> {
                // Every inflate passes the parent with attachToRoot false: the parent supplies
                // layout params, and RecyclerView attaches the view itself later.
                val view = inflater.inflate(R.layout.transaction_row, parent, false)
                viewHolder = RowViewHolder(view)
            }
            1 -> {
                val view = inflater.inflate(R.layout.transaction_header_row, parent, false)
                viewHolder = HeaderViewHolder(view)
            }
            2 -> {
                val view = inflater.inflate(R.layout.transaction_no_data_row, parent, false)
                viewHolder = NoDataViewHolder(view)
            }
            3 -> {
                val view = inflater.inflate(R.layout.transaction_loader_row, parent, false)
                // The loader row has no branch in onBindViewHolder, so it appears exactly as
                // inflated.
                viewHolder = LoaderViewHolder(view)
            }
            4 -> {
                val view = inflater.inflate(R.layout.transaction_premium_row, parent, false)
                viewHolder = EmptyStateHolder(view)
            }
            5 -> {
                val view = inflater.inflate(R.layout.transaction_header_info_row, parent, false)
                viewHolder = HeaderInfoViewHolder(view)
            }
            6 -> {
                val view = inflater.inflate(R.layout.transaction_no_data_row, parent, false)
                viewHolder = PremiumNoDataViewHolder(view)
            }
            8 -> {
                val view = inflater.inflate(R.layout.transaction_pelnenex_ad_row, parent, false)
                viewHolder = EmptyHolder(view)
            }
            9 -> {
                val view = inflater.inflate(R.layout.pending_balance_card_row, parent, false)
                viewHolder = DeferredCardViewHolder(view)
            }
            10 -> {
                val context = parent.context
                val layout = ActionCardLayout(context, null)
                // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the code-built card fills the
                // row's width and takes its height from its content.
                layout.layoutParams = ViewGroup.LayoutParams(-1, -2)
                viewHolder = ActionCardViewHolder(layout)
            }
            11 -> {
                val view = inflater.inflate(R.layout.account_details_info_viewholder, parent, false)
                viewHolder = AccountDetailHolder(view)
            }
            13 -> {
                val view = inflater.inflate(R.layout.account_details_sticky_view_viewholder, parent, false)
                // Tags 13 and 12 both use GenericHolder and differ only in layout and in the first
                // constructor argument. Neither tag has a bind branch, so both rows keep their
                // inflated content.
                viewHolder = GenericHolder(1, view)
            }
            31 -> {
                val view = inflater.inflate(R.layout.horizontal_separator_layout, parent, false)
                // The separator row (tag 31) is never bound, so its layout alone decides how it
                // looks.
                viewHolder = HorizontalSeparatorViewHolder(view)
            }
            12 -> {
                val view = inflater.inflate(R.layout.account_details_loader_viewholder, parent, false)
                viewHolder = GenericHolder(0, view)
            }
            14 -> {
                val view = inflater.inflate(R.layout.account_details_tabs_viewholder, parent, false)
                viewHolder = TabBarListHolder(view)
            }
            15 -> {
                val view = inflater.inflate(R.layout.forecast_list_row, parent, false)
                viewHolder = ForecastTransactionViewHolder(view)
            }
            16 -> {
                val view = inflater.inflate(R.layout.forecast_list_notallowed, parent, false)
                viewHolder = ForecastNotAllowedViewHolder(view)
            }
            17 -> {
                val view = inflater.inflate(R.layout.forecast_list_chartview, parent, false)
                viewHolder = ForecastChartViewHolder(view)
            }
            18 -> {
                val view = inflater.inflate(R.layout.forecast_list_loading_item, parent, false)
                viewHolder = ForecastLoadingViewHolder(view)
            }
            19 -> {
                val view = inflater.inflate(R.layout.forecast_list_section_header, parent, false)
                viewHolder = ForecastSectionHeaderViewHolder(view)
            }
            20 -> {
                val view = inflater.inflate(R.layout.forecast_list_section_footer, parent, false)
                viewHolder = ForecastSectionFooterHolder(view)
            }
            21 -> {
                val view = inflater.inflate(R.layout.forecast_list_top, parent, false)
                viewHolder = ForecastTopViewHolder(view)
            }
            22 -> {
                val view = inflater.inflate(R.layout.forecast_list_bottom, parent, false)
                viewHolder = ForecastBottomViewHolder(view)
            }
            24 -> {
                val view = inflater.inflate(R.layout.forecast_list_empty_view, parent, false)
                viewHolder = ForecastEmptyiewHolder(view)
            }
            25 -> {
                val view = inflater.inflate(R.layout.wealth_header_layout, parent, false)
                viewHolder = WealthHeaderViewHolder(view)
            }
            26 -> {
                val view = inflater.inflate(R.layout.wealth_item_layout, parent, false)
                viewHolder = WealthMainInfoViewHolder(view)
            }
            27 -> {
                val view = inflater.inflate(R.layout.wealth_premium_layout, parent, false)
                viewHolder = WealthPremiumViewHolder(view)
            }
            28 -> {
                val view = inflater.inflate(R.layout.wealth_detail_item, parent, false)
                viewHolder = WealthDetailViewHolder(view)
            }
            30 -> {
                val view =
                    inflater.inflate(R.layout.allocation_card_item_layout, parent, false)
                viewHolder = AllocationCardViewHolder(view)
            }
            32 -> {
                val view = inflater.inflate(R.layout.v2_loan_header_layout, parent, false)
                viewHolder = HeaderHolder(view)
            }
            33 -> {
                val view =
                    inflater.inflate(R.layout.v2_loan_main_info_layout, parent, false)
                viewHolder = BankAccountHolder(view)
            }
            34 -> {
                val view =
                    inflater.inflate(R.layout.v2_loan_detailed_info_layout, parent, false)
                viewHolder = DetailedInfoHolder(view)
            }
            35 -> {
                val view = inflater.inflate(
                    R.layout.account_details_chart_period_viewholder,
                    parent,
                    false
                )
                viewHolder = TabBarHolder(view)
            }
            36 -> {
                val view = inflater.inflate(R.layout.account_details_chart_viewholder, parent, false)
                viewHolder = EvolutionChartHolder(view)
            }
            37 -> {
                val view = inflater.inflate(
                    R.layout.account_details_chart_premium_viewholder,
                    parent,
                    false
                )
                viewHolder = PremiumSubscribeHolder(view)
            }
            38 -> {
                val view = inflater.inflate(
                    R.layout.account_details_chart_detail_viewholder,
                    parent,
                    false
                )
                viewHolder = DateRangeHolder(view)
            }
            39 -> {
                val view = inflater.inflate(
                    R.layout.account_details_tab_empty_state_viewholder,
                    parent,
                    false
                )
                viewHolder = TitleHolder(view)
            }
            else -> {
                // Tags with no branch here, such as 7, 23 or 29, also land in the bind step's
                // empty else branch. They end up as an unbound no-data row rather than causing a
                // crash.
                val view = inflater.inflate(R.layout.transaction_no_data_row, parent, false)
                viewHolder = NoDataViewHolder(view)
            }
        }

        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A position past the end of the list gives null, and the row is left untouched instead of
        // throwing. A Tagged item whose tag does not match its class still fails at the cast
        // inside the chosen branch.
        val data = if (items.size <= position) null else items[position]
        if (data != null) {
            when (data.tag) {
                14 -> {
                    // Binds the tab bar. It rebuilds the tabs from the item's tabs and keeps the
                    // selection and the callback in step with the same filtered entries.
                    val tabsHeaderItem = data as TabsHeaderItem
                    val tabBarListHolder = holder as TabBarListHolder

                    val tabBar = tabBarListHolder.binding.zaldeLin
                    // Only AccountTabEntry elements are kept. The same filtered list later maps a
                    // selected tab id back to its entry, so both directions see the same set.
                    val entries = tabsHeaderItem.tabs.filterIsInstance<AccountTabEntry>()
                    val tabs = tabBarListHolder.tabs
                    // The holder keeps its own tabs list, and this holder may be recycled.
                    // Clearing it first stops tabs from an earlier bind from piling up.
                    tabs.clear()
                    for (accountTabEntry in entries) {
                        // Indices 0, 1, 3, 4, 5 and 6 get fixed labels, and indices from 10 up get
                        // the credit-card format with the card suffix, or an empty suffix when
                        // there is no card info. Indices 2 and 7 to 9 get no tab. Example: entries
                        // with index 0, 2 and 12 give two tabs, with ids "0" and "12".
                        when (accountTabEntry.index) {
                            // Each label is added only when the null-safe chain through the view's
                            // context and resources yields a string. The tab id is always the
                            // index as text, which is what selection matching relies on.
                            0 -> tabBarListHolder.itemView.context?.resources?.getString(
                                R.string.account_detail_activity
                            )?.let { tabs.add(ZaldeLinItem(accountTabEntry.index.toString(), it)) }
                            1 -> tabBarListHolder.itemView.context?.resources?.getString(
                                R.string.account_detail_forecast
                            )?.let { tabs.add(ZaldeLinItem(accountTabEntry.index.toString(), it)) }
                            3 -> tabBarListHolder.itemView.context?.resources?.getString(
                                R.string.account_detail_investments
                            )?.let { tabs.add(ZaldeLinItem(accountTabEntry.index.toString(), it)) }
                            4 -> tabBarListHolder.itemView.context?.resources?.getString(
                                R.string.account_detail_availabilities
                            )?.let { tabs.add(ZaldeLinItem(accountTabEntry.index.toString(), it)) }
                            5 -> tabBarListHolder.itemView.context?.resources?.getString(
                                R.string.account_detail_allocations
                            )?.let { tabs.add(ZaldeLinItem(accountTabEntry.index.toString(), it)) }
                            6 -> tabBarListHolder.itemView.context?.resources?.getString(
                                R.string.account_detail_details
                            )?.let { tabs.add(ZaldeLinItem(accountTabEntry.index.toString(), it)) }
                            else -> if (accountTabEntry.index >= 10) {
                                tabBarListHolder.itemView.context?.resources?.getString(
                                    R.string.account_detail_creditcard_tab_name_format,
                                    accountTabEntry.creditCardInfo?.cardSuffix ?: ""
                                )?.let { tabs.add(ZaldeLinItem(accountTabEntry.index.toString(), it)) }
                            }
                        }
                    }
                    tabBar.items = tabs
                    // The selected tab is found by comparing ids with the item's position as text.
                    // When no tab has that id, firstOrNull passes null to setSelectedItem.
                    tabBar.setSelectedItem(
                        tabBar.items.firstOrNull { it.id == tabsHeaderItem.position.toString() },
                        null
                    )
                    // The listener is replaced on every bind, so it always looks up the entries
                    // from this bind. A selected id with no matching entry reaches
                    // onTabClickListener as null.
                    tabBar.onSelectedItemChanged = { selected ->
                        onTabClickListener(entries.firstOrNull { it.index.toString() == selected.id })
                    }
                    // Called only after the items, the selection and the listener have all been
                    // assigned for this bind.
                    tabBar.showAdapter()
                }
                10 -> {
                    val actionCardViewHolder = holder as ActionCardViewHolder
                    // Action cards share the cardActionListener passed to the constructor.
                    actionCardViewHolder.bind(data as ActionCardItem, cardActionListener)
                }
                11 -> {
                    val customItem = data as AccountForecastItem
                    val accountDetailsViewHolder = holder as AccountDetailHolder
                    val binding = accountDetailsViewHolder.binding
                    // The header is given its account item first and then refreshed with the
                    // item's actions.
                    binding.accountDetailHeader.setAccountItem(customItem.accountItem)
                    binding.accountDetailHeader.refresh(customItem.actions)
                }
                36 -> {
                    // Binds the evolution chart. The first and last data points give an absolute
                    // change and a percentage change, the empty-chart message depends on how old
                    // the chart's creation date is, and the model's flags become a
                    // LineChartConfiguration.
                    val accountDetailsChartItem = data as SavingFamilyItem
                    val historyChartHolder = holder as EvolutionChartHolder
                    val detailsChartModel = accountDetailsChartItem.chartModel
                    val dataPoints: List<LineChartDataEntryModel> =
                        detailsChartModel?.items?.filterIsInstance<LineChartDataEntryModel>() ?: emptyList()
                    // "-" is the placeholder shown when there are no points. The color code below
                    // recognises exactly this string as neutral.
                    var text = "-"
                    var percent = "-"
                    if (dataPoints.isNotEmpty()) {
                        val last = dataPoints.last().value
                        val first = dataPoints.first().value
                        // The change is last minus first, and the percentage is (last / first - 1)
                        // * 100. Example: first 200 and last 250 give a change of 50 and a ratio
                        // of 25, which shows as "25 %".
                        val currency = FinancialValue(last.toDouble() - first).toString()
                        val ratio = ((last / first - 1) * 100).toFloat()
                        // The "#.##" pattern keeps at most two decimals and drops trailing zeros,
                        // so 12.5 shows as "12.5" and 3.456 as "3.46". A negative ratio keeps its
                        // leading minus, which the color rule relies on.
                        val format = DecimalFormat("#.##").format(ratio.toDouble())
                        percent = "$format %"
                        text = currency
                    }
                    // Only the current instant is used here, so the French locale does not affect
                    // the age computed below.
                    val time = Calendar.getInstance(Locale.FRENCH).time
                    // Charts of accounts created less than three days ago get a dedicated empty message
                    val compareCreationDate = detailsChartModel?.let { item ->
                        val age = time.time - (item.creationDate?.time ?: 0)
                        // DAYS.convert truncates, so an age of 2 days and 23 hours counts as 2 and
                        // is recent, while exactly 3 days counts as 3 and is not.
                        TimeUnit.DAYS.convert(age, TimeUnit.MILLISECONDS) < 3
                    } ?: false
                    val defaultText = if (compareCreationDate) {
                        // Only recent charts outside the LIQUID family get the creation-date
                        // message. LIQUID charts and older charts share the generic
                        // not-enough-data text.
                        if (accountDetailsChartItem.family != AccountSavingFamily.LIQUID) {
                            getStringRes(R.string.not_enough_data_chart_creation_date)
                        } else {
                            getStringRes(R.string.not_enough_data_chart)
                        }
                    } else {
                        getStringRes(R.string.not_enough_data_chart)
                    }

                    val chartBinding = historyChartHolder.binding
                    val historyCharts = chartBinding.chart
                    historyCharts.entries = dataPoints
                    // When there is no model, granularity falls back to DAY, the label count stays
                    // null and both axis flags are false.
                    val analyticsTypeEnum = detailsChartModel?.let{item-> item.periodGranularity }
                        ?: AccountTransactions.DAY
                    val labelsCountInt = detailsChartModel?.let{item-> item.labelCount }
                    val xAxisHidden: Boolean = detailsChartModel?.let{item-> item.isXAxisHidden}
                        ?: false
                    val yAxisShortFormat = detailsChartModel?.let{item-> item.isYAxisShortFormat}
                        ?: false
                    // The model's isXAxisHidden value is what fills isYAxisHidden, and
                    // isYAxisShortFormat is what fills isXAxisShortFormat.
                    val chartConfiguration = LineChartConfiguration(
                        analyticsTypeEnum,
                        isYAxisHidden = xAxisHidden,
                        emptyMessage = defaultText,
                        forceLabelCount = labelsCountInt,
                        isXAxisShortFormat = yAxisShortFormat
                    )
                    historyCharts.configuration = chartConfiguration
                    historyCharts.onHoverOnChartListener = { x, y -> onLineChartHoverListener(x, y) }
                    // The entries, configuration and hover listener are all assigned before
                    // applyConfiguration, so it runs with this row's complete state.
                    historyCharts.applyConfiguration()
                    // With no points, the subtitle uses the plain evolution string with the period
                    // code. Otherwise it uses the "since" string with the first point's date
                    // formatted by the holder's dateFormat. With no model, the value is "-".
                    val resId =
                        if (dataPoints.isEmpty()) R.string.evolution_chart else R.string.evolution_since_chart
                    val isoFormat =  detailsChartModel?.let {item->
                        if (dataPoints.isEmpty())
                           item.period?.code ?:"-"
                        else historyChartHolder.dateFormat.format(dataPoints.first().date)
                    }?:"-"
                    val formattedString =
                        SpannableString(getFormattedString(resId, isoFormat))
                    // The emphasis span covers the last isoFormat.length characters, so it styles
                    // the inserted value only when the resource places that value at the very end.
                    // Example: a 20-character result ending in a 10-character value is styled from
                    // 10 to 20.
                    formattedString.setSpan(
                        TextAppearanceSpan(context, R.style.TextStyle_MediumBody_Em),
                        formattedString.toString().length - isoFormat.length, formattedString.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    chartBinding.subtitleText.text = SpannableString.valueOf(formattedString)
                    // INVISIBLE rather than GONE keeps the content's space while the progress bar
                    // shows, so the row does not change height when loading ends.
                    // enabled is the item's loading flag.
                    chartBinding.group.visibility =
                        if (accountDetailsChartItem.enabled) View.INVISIBLE else View.VISIBLE
                    // The progress bar is the exact opposite of the content group, so the two
                    // never show at the same time.
                    chartBinding.progressBar.visibility =
                        if (accountDetailsChartItem.enabled) View.VISIBLE else View.INVISIBLE
                    chartBinding.valueText.text = text
                    chartBinding.titleText.text = percent
                    // A value of exactly "-" is neutral, a value starting with "-" is negative and
                    // anything else is positive. The percentage below follows the same rule
                    // separately, so the two texts can differ in color.
                    chartBinding.valueText.setTextColor(
                        ColorResolver.getColor(
                            context, when {
                                text == "-" -> R.color.primarySystem
                                text.startsWith("-") -> R.color.primaryNegative
                                else -> R.color.positive
                            }
                        )
                    )
                    chartBinding.titleText.setTextColor(
                        ColorResolver.getColor(
                            context, when {
                                percent == "-" -> R.color.primarySystem
                                percent.startsWith("-") -> R.color.primaryNegative
                                else -> R.color.positive
                            }
                        )
                    )
                }
                37 -> {
                    val premiumSubscribeHolder = holder as PremiumSubscribeHolder
                    // The whole row is clickable and forwards to onChartPremiumClick through a
                    // SwitchClickListener. A new listener is set on every bind.
                    premiumSubscribeHolder.itemView.setOnClickListener(
                        SwitchClickListener(
                            onChartPremiumClick, 1
                        )
                    )
                }
                38 -> {
                    val point: PointValue = data as PointValue
                    val dateRangeHolder = holder as DateRangeHolder
                    // horizontal holds seconds and Date expects milliseconds. It is converted to
                    // Long before the multiplication, so the product is computed in Long and any
                    // fraction of a second is dropped. Example: 1_000 seconds becomes 1_000_000
                    // ms.
                    val date = Date(point.horizontal.toLong() * 1000L)
                    dateRangeHolder.binding.secondText.text =
                        dateRangeHolder.dateFormat.format(date)
                    dateRangeHolder.binding.text.text =
                        FinancialValue(point.vertical.toDouble()).toString()
                }
                35 -> {
                    // The period chips use the holder's own tabs list as it is; unlike tag 14,
                    // nothing here rebuilds it. The preselected chip is the one whose id equals
                    // the name of the current AccountPeriod from onGetTabPeriodId.
                    val tabBarHolder = holder as TabBarHolder
                    val periodBar = tabBarHolder.binding.zaldeLin
                    val tabs = tabBarHolder.tabs
                    periodBar.items = tabs
                    periodBar.mode = ControlBarMode.CHIP
                    periodBar.setSelectedItem(
                        tabs.firstOrNull { it.id == onGetTabPeriodId.invoke()?.name },
                        null
                    )
                    // A selected id is mapped back to an AccountPeriod by enum name. An id that
                    // matches no constant is passed on as null.
                    periodBar.onSelectedItemChanged = { selected ->
                        onPeriodUpdateClickListener(AccountPeriod.values().firstOrNull { it.name == selected.id })
                    }
                    periodBar.showAdapter()
                }
                1 -> {
                    val headerItem = data as TagOneEntry
                    val headerViewHolder = holder as HeaderViewHolder
                    headerViewHolder.onBindHeaderViewHolder(headerItem.date)
                }
                5 -> {
                    val headerInfoItem = data as TagFiveEntry
                    val headerInfoViewHolder = holder as HeaderInfoViewHolder
                    headerInfoViewHolder.onBindHeaderInfoViewHolder(headerInfoItem)
                }
                0 -> {
                    val transactionItem = data as TransactionCardItem
                    val rowViewHolder = holder as RowViewHolder
                    // A new click listener is built on every bind and captures the item, this
                    // adapter and the position at bind time. The check listener gets only the
                    // adapter.
                    rowViewHolder.onBindRowViewHolder(context, transactionItem,
                        TransactionClickListener(transactionItem, this, position),
                        TransactionCheckListener(this)
                    )
                }
                2 -> {
                    val noDataItem = data as MessageCardItem
                    val noDataViewHolder = holder as NoDataViewHolder
                    noDataViewHolder.onBindNoDataViewHolder(noDataItem.message)
                }
                4 -> {
                    val emptyStateHolder = holder as EmptyStateHolder
                    val root = emptyStateHolder.binding.root
                    // Taps on the whole premium empty state go through an ActionDispatcher built
                    // from marker. The banner is made visible and given its message again on each
                    // bind.
                    root.setClickAction { ActionDispatcher(marker, 2).invoke(it) }
                    val barView = emptyStateHolder.binding.bannerView
                    barView.visibility = View.VISIBLE
                    barView.setMessage(TransactionAction.MoreTransactions)
                }
                6 -> {
                    // The cast only checks the item's type. The holder always shows the same fixed
                    // French message, whatever the item holds.
                    data as NoSimilarOperationsCardItem
                    val premiumNoDataViewHolder = holder as PremiumNoDataViewHolder
                    premiumNoDataViewHolder.bind("Vous n'avez aucune op\u00e9ration similaire au cours de ces six derni\u00e8res mois")
                }
                8 -> {
                    val adItem = data as TagEightEntry
                    val emptyHolder = holder as EmptyHolder
                    val adBinding = emptyHolder.binding
                    // A tap tracks the ad's target and asks for premium (the view model's
                    // onPremiumClick, the account detail's premium and ad handler).
                    adBinding.containerConstraintLayout.setClickAction {
                        (marker as? AccountDetailTabsViewModel)?.onPremiumClick(adItem.clickTarget)
                    }
                    // Title and message come straight from the ad item, so a recycled holder
                    // always shows the current row's text.
                    adBinding.mainText.text = adItem.adTitle
                    adBinding.messageText.text = adItem.adMessage
                }
                9 -> {
                    val deferredCardItem = data as DeferredCardItem
                    val deferredCardViewHolder = holder as DeferredCardViewHolder
                    // The click listener is built from the constant 12, this adapter and the
                    // deferred card item.
                    deferredCardViewHolder.bind(deferredCardItem, ActionClickListener(12, this, deferredCardItem))
                }
                15 -> {
                    val forecastTransactionItem = data as ForecastTransactionItem
                    val accountsAdapterForecastTransactionViewHolder =
                        holder as ForecastTransactionViewHolder
                    // The bind-time position is handed to the forecast row along with
                    // forecastRowAction, which may be null and is passed on unchanged.
                    accountsAdapterForecastTransactionViewHolder.bind(
                        forecastTransactionItem,
                        position,
                        forecastRowAction
                    )
                }
                16 -> {
                    val forecastNotAllowedViewHolder = holder as ForecastNotAllowedViewHolder
                    // The not-allowed row carries no item data; it only needs the possibly null
                    // forecastRowAction.
                    forecastNotAllowedViewHolder.bind(forecastRowAction)
                }
                17 -> {
                    val forecastAdapterItem = data as ForecastChartItem
                    val forecastAdapterChartViewHolder = holder as ForecastChartViewHolder
                    forecastAdapterChartViewHolder.bind(forecastAdapterItem)
                }
                18 -> {
                    val listLoadingItem = data as ForecastLoadingItem
                    val listLoadingViewholder = holder as ForecastLoadingViewHolder
                    listLoadingViewholder.bind(listLoadingItem)
                }
                19 -> {
                    val sectionHeaderItem = data as ForecastSectionHeaderItem
                    val sectionHeaderViewHolder = holder as ForecastSectionHeaderViewHolder
                    sectionHeaderViewHolder.bind(sectionHeaderItem)
                }
                20 -> {
                    val sectionFooterItem = data as ForecastSectionFooterItem
                    val sectionFooterViewHolder = holder as ForecastSectionFooterHolder
                    sectionFooterViewHolder.bind(sectionFooterItem)
                }
                21 -> {
                    val topListItem = data as ForecastTopListItem
                    val forecastTopViewHolder = holder as ForecastTopViewHolder
                    forecastTopViewHolder.bind(topListItem)
                }
                22 -> {
                    val forecastBottomListItem = data as ForecastBottomListItem
                    val accountsAdapterBottomViewHolder =
                        holder as ForecastBottomViewHolder
                    // The bottom forecast row gets both its item and the shared forecastRowAction.
                    accountsAdapterBottomViewHolder.bind(forecastBottomListItem, forecastRowAction)
                }
                24 -> {
                    val forecastEmptyViewHolder = holder as ForecastEmptyiewHolder
                    // Like the not-allowed row, the empty forecast row binds only the action.
                    forecastEmptyViewHolder.bind(forecastRowAction)
                }
                25 -> {
                    val wealthHeaderItem = data as WealthHeaderItem
                    val wealthHeaderViewHolder =holder as WealthHeaderViewHolder
                    wealthHeaderViewHolder.bind(wealthHeaderItem)
                }
                26 -> {
                    val wealthMainInfoItem = data as WealthMainInfoItem
                    val wealthDetailsViewHolder = holder as WealthMainInfoViewHolder
                    // Placeholder and emptyMarker may be null and are passed through unchanged.
                    // onAllocationClick receives the tapped WealthMainInfoItem.
                    wealthDetailsViewHolder.bind(wealthMainInfoItem, placeholder, emptyMarker, onAllocationClick)
                }
                27 -> {
                    val wealthPremiumItem = data as WealthPremiumItem
                    val wealthPremiumViewHolder = holder as WealthPremiumViewHolder
                    wealthPremiumViewHolder.bind(wealthPremiumItem, onPremiumClick)
                }
                28 -> {
                    val wealthDetailItem = data as WealthDetailItem
                    val wealthDetailViewHolder = holder as WealthDetailViewHolder
                    wealthDetailViewHolder.bind(wealthDetailItem)
                }
                30 -> {
                    val allocationCardItem = data as AllocationCardItem
                    val allocationCardViewHolder = holder as AllocationCardViewHolder
                    // allocationCardAction may be null and is handed to the holder as it is.
                    allocationCardViewHolder.bind(allocationCardItem, allocationCardAction)
                }
                32 -> {
                    val item = data as LoanHeaderItem
                    val headerHolder = holder as HeaderHolder
                    // setText is given the item's title directly, the same way the loan detail
                    // rows set their texts.
                    headerHolder.binding.textView.setText(item.title)
                }
                33 -> {
                    val mainInfoItem = data as LoanMainInfoItem
                    val bankAccountHolder = holder as BankAccountHolder
                    // Builds the line "amount, separator, date". When the amount is present, only
                    // the amount gets the big-amount style and the separator keeps its surrounding
                    // spaces. Example: amount A and date D give A, then the spaced separator, then
                    // D.
                    val ssb = SpannableStringBuilder()
                    var separator = getStringRes(R.string.loan_detail_main_info_separator)
                    val nextAmount = mainInfoItem.nextAmount
                    val bankAccountBinding = bankAccountHolder.binding
                    if (nextAmount != null) {
                        ssb.append(nextAmount)
                        ssb.setSpan(
                            TextAppearanceSpan(
                                bankAccountBinding.constraintLayout.context,
                                R.style.TextStyle_BigAmount_Em,
                            ),
                            0,
                            nextAmount.length,
                            0
                        )
                    } else {
                        val separatorWithSpaces =
                            getStringRes(R.string.loan_detail_main_info_separator)
                        // With no amount, the separator is trimmed because nothing comes before
                        // it. The line then starts with the bare separator followed by the date.
                        separator = separatorWithSpaces.trim()
                    }
                    val nextDate = mainInfoItem.nextDate
                    // With a null or empty date, neither the separator nor a date is added, so the
                    // line is just the amount, or empty when there is no amount.
                    if (!nextDate.isNullOrEmpty()) {
                        ssb.append(separator).append(nextDate)
                    }
                    bankAccountBinding.secondText.setText(mainInfoItem.header)
                    bankAccountBinding.thirdText.text = ssb
                    val sourceTextView = bankAccountBinding.firstText
                    val source = mainInfoItem.source
                    // The source line shows only when it has text. GONE rather than INVISIBLE
                    // means an empty source takes up no space in the row.
                    if (source != null && !source.isEmpty()) {
                        sourceTextView.visibility = View.VISIBLE
                        sourceTextView.text = source
                    } else {
                        sourceTextView.visibility = View.GONE
                    }
                }
                34 -> {
                    val infoItem = data as LoanDetailedInfoItem
                    val detailedHolder = holder as DetailedInfoHolder
                    val detailedInfoBinding = detailedHolder.binding
                    detailedInfoBinding.firstText.setText(infoItem.name)
                    detailedInfoBinding.secondText.setText(infoItem.value)
                }
                39 -> {
                    val titleItem = data as TitleItem
                    val titleHolder = holder as TitleHolder
                    // Empty-state rows show only the item's title.
                    titleHolder.binding.textView.text = titleItem.title
                }
                else -> {
                }
            }
        }
    }

    /**
     * A full refresh is used because every row is gone and there are no finer positions to report.
     */
    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * Appends without clearing, so replacing the content takes clearItems followed by updateItems.
     * Both trigger a full notifyDataSetChanged.
     */
    fun updateItems(newItems: List<Tagged>) {
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun removeLoader() {
        // Only a TagThreeEntry in the last position is removed. An empty list gives null from
        // lastOrNull, and any other last row leaves the list unchanged.
        if (items.lastOrNull() is TagThreeEntry) {
            val loaderIndex: Int = items.lastIndex
            items.removeAt(loaderIndex)
            // Reports just the one removed position, so the other rows are not rebound.
            notifyItemRemoved(loaderIndex)
        }
    }

    /**
     * Removes rows tagged 5, 3 or 2 and then appends newItems. Example: tags [11, 14, 0, 0, 3]
     * with two new rows give previousSize 5 and positionStart 4, so the calls are changed(0, 4),
     * removed(4, 1) and inserted(4, 2).
     */
    fun appendItems(newItems: List<Tagged>) {
        val previousSize: Int = items.size
        // Drop trailing placeholder rows (header info, loader, no data) before appending
        items.removeIf { tagged: Tagged ->
            val tag = tagged.tag
            tag == 5 || tag == 3 || tag == 2
        }
        val positionStart: Int = items.size
        items.addAll(newItems)
        // The rows kept are rebound, since a placeholder may have been dropped from among them; the
        // rows dropped are reported as removed and the new rows as inserted.
        this.notifyItemRangeChanged(0, positionStart)
        // The count is the number of rows removeIf dropped. When none were dropped it is zero, and
        // no removal is reported.
        this.notifyItemRangeRemoved(positionStart, previousSize - positionStart)
        this.notifyItemRangeInserted(positionStart, newItems.size)
    }

    override fun headerAttached(header: RecyclerView.ViewHolder) {
        // Reports to the owner that the sticky header is now attached.
        onHeaderAttached.invoke(true)
    }

    override fun headerDetached() {
        // Each TabsHeaderItem row is rebound so the in-list tab bar reflects the current selection
        // again. This happens before onHeaderAttached reports false.
        items.forEachIndexed { index, element ->
            if (element is TabsHeaderItem)
                this@AccountDetailsAdapter.notifyItemChanged(index)
        }
        onHeaderAttached.invoke(false)
    }
}
