/*
 * Shows an account's forecast as a vertical list driven by a ForecastDetailAdapter. The refresh
 * overloads store the account and display type, then replace the adapter's rows with one of four
 * states: a not-allowed row, a loading row, an empty row, or rows mapped from the account's
 * forecast info. Each render casts the adapter with as? and does nothing if it is missing or of
 * another type, so setListener must run before any refresh shows anything.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast

import android.content.Context
import android.util.AttributeSet
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.helpers.BaseApplication
import app.forecast5.ForecastItemDecoration
import app.injection.FeatureComponent
import javax.inject.Inject
import compat.ColorResolver

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountDetailForecastInfo
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.AccountDetailScreen
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.adapter.ForecastDetailAdapter
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.model.ForecastEmptyItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.model.ForecastLoadingItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.model.ForecastNotAllowedItem

import tracking.Tracker2

import actions.ForecastRowAction

class ForecastDetailLayout : RecyclerView {

    @Inject
    lateinit var forecastDetailMapper: ForecastDetailMapper

    @Inject
    lateinit var tracker: Tracker2

    /**
     * Stays null until refresh(displayType, accountItem) is called; while null, refresh() shows
     * the not-allowed row.
     */
    private var accountItem: AccountItem? = null
    /**
     * Reused by the private refresh and by the forecastInfoUpdated path when no new type is
     * passed.
     */
    var displayType: ForecastDisplayType = ForecastDisplayType.Daily

    constructor(context: Context) : super(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Both secondary constructors run this block, so injection and layout setup happen for either.
     */
    init {
        init()
    }

    /**
     * Throws if the application component is not a FeatureComponent, since the cast is unchecked
     * by as?.
     */
    private fun init() {
        (BaseApplication.instance.appComponent as FeatureComponent).inject(this)

        LinearLayoutManager(context).also {
            layoutManager = it
            // The decoration follows the layout manager's orientation, vertical by default; the
            // divider drawable is applied only when it resolves to non-null.
            ForecastItemDecoration(context, it.orientation).also {
                ColorResolver.getDrawable(context, R.drawable.divider_standard)?.let(it::setDrawable)
                addItemDecoration(it)
            }
        }
        addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}
        })
    }

    /**
     * Each state method swaps the whole list for a single placeholder row and redraws everything.
     */
    private fun onErrorFindRecurringTransactions(){
        (adapter as? ForecastDetailAdapter)?.forecastItem = arrayListOf(ForecastEmptyItem())
        adapter?.notifyDataSetChanged()
    }

    private fun onFindRecurringTransactions(){
        (adapter as? ForecastDetailAdapter)?.forecastItem = arrayListOf(ForecastLoadingItem(true))
        adapter?.notifyDataSetChanged()
    }

    private fun onForecastNotAllowed(){
        (adapter as? ForecastDetailAdapter)?.forecastItem = arrayListOf(ForecastNotAllowedItem())
        adapter?.notifyDataSetChanged()
    }

    private fun onUpdateForecast(displayType: ForecastDisplayType, currentAccountForecastInfo: AccountDetailForecastInfo){
        val items = forecastDetailMapper.map(displayType, currentAccountForecastInfo)
        (adapter as? ForecastDetailAdapter)?.forecastItem = items
        adapter?.notifyDataSetChanged()
    }

    /**
     * Replaces any existing adapter, discarding the rows it held.
     */
    fun setListener(listener: ForecastRowAction) {
        adapter = ForecastDetailAdapter(object: ForecastRowAction {
            override fun findRecurringTransaction() {
            }

            override fun launchAddUpcomingTransactionActivity() {
            }

            override fun deleteUpcomingTransaction(item: IForecastItem, position: Int) {}

            override fun forecastDiscoverButtonClick() {}

            fun onDisplayTypeChanged(forecastDisplayType: ForecastDisplayType) {}

            override fun selectedUpcomingTransaction(item: IForecastItem, position: Int) {}
        })
    }

    /**
     * Rebinds the current rows without recomputing them from the account.
     */
    fun refreshAll(){
        adapter?.notifyDataSetChanged()
    }

    fun refresh(displayType: ForecastDisplayType, accountItem: AccountItem){
        this.accountItem = accountItem
        this.displayType = displayType
        refresh()
    }

    fun refresh(displayType: ForecastDisplayType){
        this.displayType = displayType
        refresh()
    }

    /**
     * Example: accountItem null makes both checks see null, so the not-allowed row is shown; info
     * present with forecastNotAllowed false maps it for displayType.
     */
    private fun refresh(){
        val forecastNotAllowed = accountItem?.forecastDetailInfo?.forecastNotAllowed
        if (forecastNotAllowed != null && forecastNotAllowed) {
            onForecastNotAllowed()
            return
        }
        if (accountItem?.forecastDetailInfo == null) {
            onForecastNotAllowed()
        } else {
            accountItem?.forecastDetailInfo?.let { onUpdateForecast(displayType, it) }
        }
    }

    /**
     * The flags are applied in order, so if both are true the empty row replaces the loading row,
     * and a non-null forecastInfoUpdated then replaces either.
     */
    fun refresh(forecastActions: AccountDetailScreen.ForecastActions) {
        if(forecastActions.onFindRecurringTransaction == true){
            onFindRecurringTransactions()
        }

        if(forecastActions.onErrorFindRecurringTransaction == true){
            Toast.makeText(context, context.getString(R.string.forecast_no_transaction_found), Toast.LENGTH_LONG).show()

            onErrorFindRecurringTransactions()
        }

        forecastActions.forecastInfoUpdated?.let {
            // Stored so a later refresh(displayType) maps the new info; if accountItem is null it
            // is shown but not kept.
            accountItem?.forecastDetailInfo = it
            onUpdateForecast(displayType, it)
        }
    }
}
