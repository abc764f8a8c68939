/*
 * Loads one bank account's investments and turns them into the allocation screen, published as a
 * sequence of State values through LiveData. The public loadData emits Loading, fetches the
 * account item and its investments in viewModelScope, then emits Empty or hands the list to the
 * private loadData, which emits header, pie chart and list states. A repository listener, keyed by
 * this instance's UUID, replays that rendering from the cached investments when the account's bank
 * connection updates. inject must run before loadData, and viewModelCleared detaches the listener.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.subtype.AccountsRepository
import app.account.subtype.BaseKey
import app.account.subtype.UpdatedBankConnection
import app.accounts.detail2.AccountDetailsHeaderState
import app.dialog.FinancialValue
import app.dialog.ResourceProvider
import app.http.HttpException2
import app.injection.AppComponent
import app.injection.Injector
import app.investments.InvestmentRepository
import account.GetBankConnection
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases.GetAccountItems
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection.mapper.WealthFinancialInvestmentsMapper
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection.mapper.WealthFinancialInvestmentsToPieChartMapper
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection.usecase.GetFinancialAssetsCategoryByInvestments
import com.pelnenex.domain.investments.Investment
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AccountAllocationDetailsViewModel : ViewModel(), Injector {

    /**
     * setValue delivers to active observers at once, so each of the three back-to-back assignments
     * in the private loadData reaches an observer.
     */
    private val state by lazy { MutableLiveData<State>() }
    val observableState: LiveData<State> = state

    /**
     * Cached by the public loadData and reused by refreshScreen and the connection listener
     * without refetching; empty until a load succeeds.
     */
    var investments: List<Investment> = emptyList()
    private var accountItem: AccountItem? = null

    @Inject
    lateinit var getFinancialAssetsCategoryByInvestments: GetFinancialAssetsCategoryByInvestments

    @Inject
    lateinit var wealthFinancialInvestmentsMapper: WealthFinancialInvestmentsMapper

    @Inject
    lateinit var wealthRepository: InvestmentRepository

    @Inject
    lateinit var res: ResourceProvider

    @Inject
    lateinit var getAccountItems: GetAccountItems

    @Inject
    lateinit var getBankConnection: GetBankConnection

    @Inject
    lateinit var wealthFinancialInvestmentsToPieChartMapper: WealthFinancialInvestmentsToPieChartMapper

    @Inject
    lateinit var accountsRepository: AccountsRepository

    /**
     * One fixed key per instance, so a repeated subscribe replaces this instance's listener
     * instead of adding a second one.
     */
    private val uuid = UUID.randomUUID()

    override fun inject(appComponent: AppComponent?) {
        appComponent?.inject(this)
    }

    fun loadData(bankAccountId: String) {
        state.value = State.Loading
        viewModelScope.launch {
            try {
                accountItem =
                    getAccountItems.getAccount(bankAccountId) as? AccountItem
                // The listener reads accountItem when it fires, so it sees whatever the latest
                // load stored.
                subscribeToRestartAfterASync()

                investments = wealthRepository.filterByAccountIds(listOf(bankAccountId))

                // With no investments the screen ends at Empty, and no header, graph or list is
                // emitted.
                if (investments?.isEmpty() != false) {
                    state.value = State.Empty
                    return@launch
                }

                loadData(investments)
            } catch (e: HttpException2) {
                state.value = State.Empty
            }
        }
    }

    private fun subscribeToRestartAfterASync() {
        // Removing first keeps a single listener even when loadData runs several times.
        accountsRepository.removeListener(uuid)
        // Reload once the account's bank connection has been updated and is no longer running
        accountsRepository.addListener(uuid) { key: BaseKey ->
            if (key is UpdatedBankConnection) {
                // Reacts only when the account has a connection id and it equals the updated
                // connection's id.
                this.accountItem?.bankConnectionId?.let { curConnId ->
                    if (key.bankConnectionId == this.accountItem?.bankConnectionId) {
                        val bankConnection = getBankConnection.findBankConnection(curConnId)
                        // A null connection also counts as not running; the reload reuses the
                        // cached investments without refetching them, on the main thread (the
                        // repository calls its listeners from its IO thread).
                        if (bankConnection?.status != "RUNNING") {
                            viewModelScope.launch(Dispatchers.Main) { loadData(investments) }
                        }
                    }
                }
            }
        }
    }

    /**
     * Before any load this renders an empty list, so the header total is FinancialValue(0.0).
     */
    fun refreshScreen() {
        this.loadData(investments = investments)
    }


    /**
     * Must be called explicitly by the owner; it emits Cleared and stops connection updates from
     * triggering reloads.
     */
    fun viewModelCleared() {
        state.value = State.Cleared

        accountsRepository.removeListener(uuid)
    }

    private fun loadData(investments: List<Investment>) {
        val financialAssets = getFinancialAssetsCategoryByInvestments.performNow(investments)

        // Header, graph and list come in this order, and both mappers read the same
        // financialAssets.
        state.value = getHeaderStateInvestment()
        state.value = State.GraphLoaded(
            ArrayList(wealthFinancialInvestmentsToPieChartMapper.map(financialAssets)))
        state.value = State.ListLoaded(
            ArrayList(wealthFinancialInvestmentsMapper.map(financialAssets)))
    }

    private fun getHeaderStateInvestment(): State.MenuUpdated {
        // Sums every valuation amount, e.g. 1200.0 and 800.5 give a title built from
        // FinancialValue(2000.5).
        val totalValue = investments.fold(0.0) { amount, investment -> amount + investment.valuation.amount }
        return State.MenuUpdated(
            AccountDetailsHeaderState(
                title = FinancialValue(totalValue).toString(),
                subtitle = res.getString(R.string.saving_detail_allocation_header))
        )
    }
}
