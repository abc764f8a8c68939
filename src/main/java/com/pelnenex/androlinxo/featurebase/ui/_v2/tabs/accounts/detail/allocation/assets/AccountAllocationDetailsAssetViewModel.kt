/*
 * Drives the asset list for one allocation of an account: loadData fetches the account and that
 * allocation's investments, and publishes Loading, then Empty or Loaded, plus a MenuUpdated
 * header, all on one LiveData that observableState exposes. The fetched account and investments
 * are kept so that refreshScreen can republish the header and the list without fetching, and so
 * that click tracking can look the account up. During loading, a repository listener keyed by this
 * instance's UUID reloads the data when the account's bank connection reports an update and is no
 * longer running. inject must run with a non-null component before any other call, and
 * viewModelCleared drops the listener.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.assets

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.subtype.AccountsRepository
import app.investments.InvestmentRepository
import app.account.subtype.UpdatedBankConnection
import app.accounts.detail2.AccountDetailsHeaderState
import app.dialog.ResourceProvider
import app.http.HttpException2
import app.injection.AppComponent
import app.injection.FeatureComponent
import app.injection.Injector
import tracking.Tracker2
import app.tracking3.TrackingParams
import account.GetBankConnection
import account.GetConnectionProvider
import account.NullableAccountFinder
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.assets.usecase.GetFinancialValue
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.assets.usecase.GetInvestmentAssetCategory
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.mapper.InvestmentAssetCategoryMapper
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.model.AllocationMainInfoItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases.GetAccountItems
import com.pelnenex.domain.investments.Investment
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.launch

class AccountAllocationDetailsAssetViewModel : ViewModel(), Injector {

    @Inject
    lateinit var res: ResourceProvider

    @Inject
    lateinit var tracker: Tracker2

    @Inject
    lateinit var investmentAssetCategoryMapper: InvestmentAssetCategoryMapper

    @Inject
    lateinit var getFinancialValue: GetFinancialValue

    @Inject
    lateinit var accountsRepository: AccountsRepository

    @Inject
    lateinit var getAccountItems: GetAccountItems

    @Inject
    lateinit var getBankConnection: GetBankConnection

    @Inject
    lateinit var getInvestmentAssetCategory: GetInvestmentAssetCategory

    @Inject
    lateinit var getProviderFromBankConnectionId: GetConnectionProvider

    @Inject
    lateinit var getAccountById: NullableAccountFinder

    /**
     * Each loadData call sets this from the fetched account. It is null when the result isn't an
     * AccountItem, and then the sync listener never reloads.
     */
    private var accountItem: AccountItem? = null

    /**
     * Holds the last list that loadData fetched, and refreshScreen reuses it. It stays empty until
     * a fetch succeeds and is not reset when a later fetch throws.
     */
    private var investments: List<Investment> = emptyList<Investment>()

    /**
     * Fixed for the instance's lifetime, so each subscription can remove the listener that the
     * previous one registered under the same key.
     */
    private val uuid = UUID.randomUUID()

    /**
     * The pair's first value is the amount passed to getFinancialValue, which becomes the header
     * title; the second, the allocation's name, its subtitle.
     */
    private fun getHeaderStateInvestment(
        items: Pair<Double, String>
    ): AssetState.MenuUpdated {
        val header = AccountDetailsHeaderState(
            title = getFinancialValue.perform(items.first),
            subtitle = items.second
        )
        return AssetState.MenuUpdated(header)
    }

    private val state by lazy {
        MutableLiveData<AssetState>()
    }

    /**
     * Publishes the header first and then Empty or Loaded from the cached investments. setValue
     * dispatches each one synchronously, so observers see both states, and the call must run on
     * the main thread.
     */
    fun refreshScreen(
        allocation: AllocationMainInfoItem
    ) {
        state.value = getHeaderStateInvestment(
            Pair(allocation.allocationValueAmount.amount, allocation.allocationName)
        )

        when {
            investments.isNullOrEmpty() -> state.value = AssetState.Empty
            else -> state.value = AssetState.Loaded(investmentAssetCategoryMapper.map(investments))
        }
    }

    private fun subscribeToRestartAfterASync(allocationMainInfo: AllocationMainInfoItem) {
        // Removing any earlier registration first keeps at most one listener per instance, since
        // every loadData call subscribes again.
        accountsRepository.removeListener(uuid)
        accountsRepository.addListener(uuid) {
            if (it is UpdatedBankConnection) {
                accountItem?.bankConnectionId?.let { bankConnectionId ->
                    val accountBeingSync = it.bankConnectionId == accountItem?.bankConnectionId
                    // For example, an update for connection X counts only while the current
                    // account's connection is also X.
                    if (accountBeingSync) {
                        val bankConnection = getBankConnection.findBankConnection(bankConnectionId)
                        // Reload once the connection is no longer synchronizing
                        if (bankConnection?.status != "RUNNING") {
                            // Reached for any status other than RUNNING, a null connection
                            // included. loadData then subscribes again, which replaces this
                            // listener.
                            val id = accountItem?.id
                            id?.let { accountId ->
                                loadData(allocationMainInfo, accountId)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing when no account is found. Otherwise it tracks ViewFundsDetails with the found
     * account's savings family and type, the provider of that account's bank connection, and
     * originTab.
     */
    fun allocationDetailAssetClickTracker(originTab: String) {
        getAccountById.find(accountItem?.id)
            ?.run {
                tracker.trackWithOptions(
                    R.array.ViewFundsDetails,
                    TrackingParams().apply {
                        setSavingsInfo(
                            savings?.family,
                            savings?.type,
                            getProviderFromBankConnectionId.getProvider(bankConnectionId),
                            originTab,
                            null
                        )
                    }.snapshot()
                )
            }
    }

    override fun inject(appComponent: AppComponent?) {
        if (appComponent != null) {
            // Any component that is not a FeatureComponent makes this cast throw
            // ClassCastException.
            appComponent as FeatureComponent
            res = appComponent.resourceProvider.get()
            tracker = appComponent.trackerProvider.get()
            investmentAssetCategoryMapper = InvestmentAssetCategoryMapper(res)
            getFinancialValue = GetFinancialValue()
            accountsRepository = appComponent.accountsRepositoryProvider.get()
            getAccountItems = appComponent.createGetAccountItems()
            getBankConnection = appComponent.createImportFilter()
            // The overview repository must be an InvestmentRepository, or this cast throws.
            getInvestmentAssetCategory = GetInvestmentAssetCategory(
                res,
                appComponent.overviewRepositoryProvider.get() as InvestmentRepository
            )
            getProviderFromBankConnectionId = appComponent.createReturnFilter()
            getAccountById = appComponent.createAccountGetter()
        }
    }

    fun loadData(allocation: AllocationMainInfoItem, bankAccountId: String) {
        // postValue hands off to the main thread; several posts before it runs deliver only the
        // latest, so Loading is set directly on the main thread.
        viewModelScope.launch {
            state.value = AssetState.Loading
            try {
                val account = getAccountItems.getAccount(bankAccountId)
                accountItem = (account as? AccountItem) ?: (null)

                // The listener is registered before investments are fetched, so a sync that
                // finishes during the fetch can already start a reload.
                subscribeToRestartAfterASync(allocation)

                investments = getInvestmentAssetCategory.perform(allocation.allocationName, bankAccountId)
                when {
                    investments.isNullOrEmpty() -> state.value = AssetState.Empty
                    else -> state.value = AssetState.Loaded(investmentAssetCategoryMapper.map(investments))
                }
            } catch (ex: HttpException2) {
                // Only HttpException2 is turned into Empty, and investments keeps its previous
                // value. Other exceptions escape the coroutine.
                state.value = AssetState.Empty
            }
        }
        // The header is posted rather than set, so it reaches observers on a later main-thread
        // pass as its own MenuUpdated state, separate from the list states that the coroutine
        // sets.
        state.postValue(
            getHeaderStateInvestment(
                Pair(allocation.allocationValueAmount.amount, allocation.allocationName)
            )
        )
    }

    /**
     * This is not ViewModel.onCleared, so the owner has to call it. Until it is called, the
     * repository keeps this instance's listener.
     */
    fun viewModelCleared() {
        state.value = AssetState.Cleared
        accountsRepository.removeListener(uuid)
    }

    /**
     * The initializer reads state during construction, so the lazy delegate is evaluated at once.
     */
    val observableState: LiveData<AssetState> = state
}
