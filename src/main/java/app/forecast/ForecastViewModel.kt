/*
 * Backs an account's forecast tab. It handles row actions (select, delete, add, discover), starts
 * recurring-transaction searches through the upcoming-transaction manager, and builds the tab's
 * items from the account's forecast detail. Results reach the UI as typed objects set on the
 * shared state LiveData; when state is null, updates are silently dropped. The lateinit
 * dependencies must be assigned before any action runs. buildForecastItems stores its output in
 * pageInfo, which getItemHolder returns.
 */
package app.forecast

import androidx.lifecycle.MutableLiveData
import app.accounts.detail2.RecurringTransactionNotFound
import app.accounts.detail2.ShowPremiumOffer
import app.accounts.detail2.StartUpcomingTransactionActivity
import app.accounts.detail2.TabUpdated
import app.dialog.ResourceProvider
import actions.ForecastRowAction
import budgetmodel.LoadState
import app.forecast4.UpcomingTransactionManager
import app.model3.ItemHolder
import app.tracking.EventCategory
import app.tracking.TrackingEvent
import app.tracking2.TrackingOriginWriter
import app.upcoming.UpcomingOccurrenceHolder
import app.upcoming.UpcomingTransactionHolder
import user.UserRepository
import app.braze.UpcomingTransactionUtils
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.behaviour.UpcomingBehaviour
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.ForecastDetailMapper
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.ForecastDisplayType
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.IForecastItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.model.ForecastEmptyItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.model.ForecastLoadingItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.model.ForecastNotAllowedItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.model.ForecastTransactionItem
import com.pelnenex.data.shared.client.permissions.Feature
import basemodels.Tagged
import sentinels.PremiumDialogType
import sentinels.Sentinel
import sentinels.DialogController

class ForecastViewModel : ForecastRowAction, TabDataProvider {
    lateinit var dialogRepository:Sentinel
    lateinit var userRepositoryInterface:UserRepository
    var account: AccountItem? = null

    lateinit var saveTrackingOrigin: TrackingOriginWriter
    var state: MutableLiveData<Any>? = null

    var upcomingBehaviour: UpcomingBehaviour? = null

    lateinit var upcomingTransactionManager:UpcomingTransactionManager

    lateinit var res:ResourceProvider

    lateinit var forecastDetailMapper: ForecastDetailMapper

    var displayType: ForecastDisplayType? = null

    var pageInfo: ItemHolder? = null

    override fun getItemHolder(): ItemHolder? {
        return this.pageInfo
    }

    override fun findRecurringTransaction() {

        // A search already in the Finding state makes this call a no-op, so repeated triggers
        // never start overlapping searches.
        when (upcomingTransactionManager.state) {
            LoadState.Finding -> return
            else -> Unit
        }

        account?.let { accountItem ->
            accountItem.id?.let { itemId ->
                state?.setValue(TabUpdated(arrayListOf(ForecastLoadingItem(true))))

                var accountId: String? = itemId
                // When the user already created a transaction for this account, no search runs,
                // and the not-found message and empty item are posted directly.
                if (upcomingTransactionManager.hasUserCreatedTransaction(itemId)) {
                    accountId = null
                }

                if (null != accountId) {
                    upcomingTransactionManager.findUpcomingTransactionsForAccount(accountId, ForecastCallback(this).apply {  })
                } else {
                    state?.setValue(RecurringTransactionNotFound(this.res.getString(R.string.forecast_no_transaction_found)))
                    state?.setValue(TabUpdated(arrayListOf(ForecastEmptyItem())))
                }
            }
        }
    }

    /**
     * Selected upcoming transaction
     */
    override fun selectedUpcomingTransaction(item:IForecastItem, position:Int) {
        // Cant click on empty item

        var fItem:ForecastTransactionItem? = null
        // Only transaction rows open details; any other item type returns without changing state.
        if(item is ForecastTransactionItem){
            fItem = item
        }else{
            return
        }

        var upcomingTransactionPair: Pair<String, Any>? = null

        // A recurring item in Daily display passes its single occurrence; any other case passes
        // the whole upcoming transaction. For example, a recurring item in a non-Daily display
        // sends PARAM_UPCOMING_TRANSACTION.
        if (UpcomingTransactionUtils.isRecurring(fItem?.occurence?.upcomingTransaction) && this.displayType == ForecastDisplayType.Daily) {
            upcomingTransactionPair = fItem.occurence?.let { Pair<String, Any>(
                "PARAM_OCCURRENCE",
                it
            ) }
        } else {
            upcomingTransactionPair = fItem.occurence?.upcomingTransaction?.let { Pair<String, Any>("PARAM_UPCOMING_TRANSACTION", it) }
        }

        if(upcomingTransactionPair != null){

            val params: Map<String, Any> = mapOf(upcomingTransactionPair)

            state?.setValue( StartUpcomingTransactionActivity(extras = params))
        }else{
            // When no occurrence or transaction is available, the activity is still started, but
            // with null extras.
            state?.setValue( StartUpcomingTransactionActivity(extras = null))
        }

    }

    override fun launchAddUpcomingTransactionActivity() {
        // Users without the feature get the premium dialog; this requires dialogRepository to also
        // be a DialogController.
        if(!userRepositoryInterface.hasPermission(Feature.UpcomingTransactions)){
            (dialogRepository as DialogController).showPremiumDialog(PremiumDialogType.TOOLBOX_UPCOMING)
        }else{
            // With no account id, nothing is posted.
            account?.id?.let { id ->
                val transaction = hashMapOf("editAccountId" to id)
                state?.setValue(StartUpcomingTransactionActivity(extras = transaction))
            }
        }
    }

    override fun forecastDiscoverButtonClick() {
        // The tracking origin is written before the offer event, so it is already recorded when
        // the offer is shown.
        saveTrackingOrigin.write(TrackingEvent.VIEW_PREMIUM, EventCategory.FORECAST)
        state?.setValue(ShowPremiumOffer())
    }

    override fun deleteUpcomingTransaction(item:IForecastItem, position:Int) {
        if(item is ForecastTransactionItem){
            val upcomingBehaviour = this.upcomingBehaviour
            // Daily display deletes one occurrence, while other display types delete the whole
            // upcoming transaction; a null behaviour does nothing.
            if (displayType == ForecastDisplayType.Daily) {
                val test = UpcomingOccurrenceHolder(item.occurence)
                upcomingBehaviour?.deleteOccurence(test)
            } else {
                val test = UpcomingTransactionHolder(item.occurence?.upcomingTransaction)
                upcomingBehaviour?.deleteTransaction(test)
            }
        }
    }


    /**
     * Build the forecast items
     */
    fun buildForecastItems(): MutableList<Tagged> {
        // There are three outcomes: forecastNotAllowed true gives a single not-allowed item; a
        // permitted forecast gives mapper output, with Daily as the default type; a missing
        // account or forecastDetailInfo returns early.
        var builtItems = account?.let { accountItem ->
            accountItem.forecastDetailInfo?.let { forecastDetailInfo ->
                if (forecastDetailInfo.forecastNotAllowed == true) {
                    mutableListOf<Tagged>(
                        ForecastNotAllowedItem()
                    )
                } else {
                    // Retrieve from mapper
                    forecastDetailMapper.map(displayType ?: ForecastDisplayType.Daily, forecastDetailInfo)
                }
            }
        } ?: run {
            // No account details: the page info is left untouched
            return mutableListOf<Tagged>( ForecastNotAllowedItem() )
        }

        // The previous holder's kind is carried over, defaulting to 0. A prior holder with kind 2
        // gives a new holder with kind 2.
        val nextIndex = this.pageInfo?.kind ?: 0

        this.pageInfo = ItemHolder(builtItems, nextIndex)

        // A new list is returned, separate from the builtItems reference passed to the holder.
        return builtItems.toMutableList()
    }

}
