/*
 * Loads the investments for the selected account, narrows them by type and filter, and publishes
 * the progress and results as states on a LiveData. The lateinit dependencies are filled by
 * inject, which must run before loadData or the click tracker is used, or Kotlin throws
 * UninitializedPropertyAccessException. loadData also keeps the filtered list in
 * filteredInvestments, and the click tracker looks investments up in it. Until the first load has
 * finished, that list is empty and clicks track nothing.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.detail

import app.launch.AppUtils
import account.GetConnectionProvider
import account.NullableAccountFinder

import tracking.Tracker2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.detail.mapper.WealthFinancialDetailsInvestmentsMapper
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.detail.model.FinancialAssetsDetailsState
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.detail.model.FinancialDetailsInvestments
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.detail.usecase.GetFinancialAssetsDetailsByInvestments
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.detail.usecase.GetFinancialDetailsInvestments
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection.usecase.GetConnectionById

import kotlinx.coroutines.launch


import app.dialog.FinancialValue

import app.injection.AppComponent
import app.injection.FeatureComponent
import app.injection.Injector

import app.filter2.GetInvestmentsByAccountSelected

import app.tracking3.TrackingParams
import app.tracking3.TrackerManager

class FinancialAssetsDetailsViewModel : ViewModel(), Injector {

    /**
     * This is the only writable copy of the state; observers get it through the read-only state
     * below.
     */
    private val _state = MutableLiveData<FinancialAssetsDetailsState>()
    val state: LiveData<FinancialAssetsDetailsState> = _state

    lateinit var getInvestmentsByAccountSelected: GetInvestmentsByAccountSelected
    lateinit var getProviderFromBankConnectionId: GetConnectionProvider
    lateinit var getAccountById: NullableAccountFinder
    lateinit var getFinancialAssetsDetailsByInvestments: GetFinancialAssetsDetailsByInvestments
    lateinit var wealthFinancialDetailsInvestmentsMapper: WealthFinancialDetailsInvestmentsMapper
    lateinit var tracker: Tracker2

    /**
     * This list is replaced on each loadData call. The click tracker sees only the investments
     * from the most recent load.
     */
    private var filteredInvestments: List<FinancialDetailsInvestments> = emptyList()

    /**
     * Nothing is tracked if no loaded investment has the given id or if its account cannot be
     * found; in either case the call returns silently.
     */
    fun financialAssetsDetailClickTracker(originTab: String, codeISIN: String, investmentId :String?) {
        val investment = filteredInvestments.find { it.id == investmentId }

        if (investment != null){
            val accountId = investment.accountId
            val accountNullable = getAccountById.find(accountId)
            accountNullable?.let { account ->

                (tracker as TrackerManager).track(
                    R.array.ViewFundsDetails,
                    TrackingParams().apply {
                        // Family and type are passed as null when the account has no savings. The
                        // provider is resolved from the account's bank connection id.
                        setSavingsInfo(
                            account.savings?.family,
                            account.savings?.type,
                            getProviderFromBankConnectionId.getProvider(account.bankConnectionId),
                            originTab,
                            codeISIN
                        )
                    }.snapshot())
            }
        }
    }

    override fun inject(appComponent: AppComponent) {
        // Dependencies come from the shared feature component, not from the given component.
        (AppUtils.getAppComponent() as FeatureComponent).let {
            // Builds the use-case chain: GetFinancialDetailsInvestments gets an account getter and
            // a GetConnectionById backed by the accounts repository, and it is wrapped in
            // GetFinancialAssetsDetailsByInvestments.
            FinancialAssetsDetailsViewModel_MembersInjector.injectGetFinancialAssetsDetailsByInvestments(
                this,
                GetFinancialAssetsDetailsByInvestments(
                    getFinancialDetailsInvestments = GetFinancialDetailsInvestments(
                        getAccountById = it.createAccountGetter(),
                        getConnectionById = GetConnectionById(it.accountsRepositoryProvider.get())
                    )
                )
            )
            FinancialAssetsDetailsViewModel_MembersInjector.injectWealthFinancialDetailsInvestmentsMapper(
                this, WealthFinancialDetailsInvestmentsMapper()
            )
            FinancialAssetsDetailsViewModel_MembersInjector.injectGetInvestmentsByAccountSelected(
                this, it.createLoanOfferUseCase()
            )
            FinancialAssetsDetailsViewModel_MembersInjector.injectTracker(
                this, it.trackerProvider.get()
            )
            FinancialAssetsDetailsViewModel_MembersInjector.injectGetAccountById(
                this, it.createAccountGetter()
            )
            FinancialAssetsDetailsViewModel_MembersInjector.injectGetProviderFromBankConnectionId(
                this, it.createReturnFilter()
            )

        }
    }

    fun loadData(type: String, filter: String) {
        // The coroutine is tied to viewModelScope, which runs on the main dispatcher, so setValue
        // is called on the main thread. The coroutine is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            _state.setValue(FinancialAssetsDetailsState.DisplayLoader(true))
            val allInvestments = getInvestmentsByAccountSelected()
            // The cache is replaced before any state is emitted, so a click that arrives after the
            // list appears finds the new investments.
            filteredInvestments =
                getFinancialAssetsDetailsByInvestments.performNow(allInvestments, type, filter)
            // The title total sums the valuation amounts of the filtered investments only, for
            // example 100 and 250 give 350; an empty result gives zero.
            val total = filteredInvestments.sumOf { it.valuation.amount }
            _state.setValue(FinancialAssetsDetailsState.UpdateTitle(FinancialValue(total).toString(), type))
            // The same filter passed to the use case is passed again to the mapper when the list
            // items are built.
            val dataList = wealthFinancialDetailsInvestmentsMapper.map(filteredInvestments, filter)
            _state.setValue(FinancialAssetsDetailsState.ListLoaded(dataList))
            // The loader is hidden only after the list is published. If an earlier step throws,
            // this line is not reached.
            _state.setValue(FinancialAssetsDetailsState.DisplayLoader(false))

        }
    }
}
