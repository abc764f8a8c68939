/*
 * Groups the selected account's investments by one of three filters and sends loader, title, pie
 * chart and list states to the screen through one LiveData. inject fills the dependencies from the
 * app component. initKey restores the saved filter and loads the investments; until it runs, the
 * investment list is empty. updateFilter saves the new filter, sends an analytics event and
 * redraws from the cached investments. navigateToDetails sends an analytics event and passes the
 * filter id to the details screen.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection

import tracking.Tracker2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection.mapper.WealthFinancialInvestmentsMapper
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection.mapper.WealthFinancialInvestmentsToPieChartMapper
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection.model.FinancialAssetsFilter
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection.usecase.GetFinancialAssetsCategoryByInvestments
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection.usecase.GetFinancialAssetsFamilyByInvestments
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection.usecase.GetFinancialAssetsTypeByInvestments
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection.usecase.GetFinancialInvestments
import com.pelnenex.domain.investments.Investment
import app.dialog.FinancialValue
import app.injection.AppComponent
import app.injection.FeatureComponent
import app.injection.Injector
import javax.inject.Inject
import kotlinx.coroutines.launch
import observers.Observer
import observers.SharedPreferencesStore
import app.text.CommonUtils
import app.tracking3.PropertyKeys
import app.tracking3.TrackerManager
import app.filter2.GetInvestmentsByAccountSelected
import app.launch.AppUtils

class FinancialAssetsTypeViewModel : ViewModel(), Injector {

    @Inject
    lateinit var wealthFinancialInvestmentsMapper: WealthFinancialInvestmentsMapper

    @Inject
    lateinit var wealthFinancialInvestmentsToPieChartMapper: WealthFinancialInvestmentsToPieChartMapper

    @Inject
    lateinit var getFinancialAssetsCategoryByInvestments: GetFinancialAssetsCategoryByInvestments

    @Inject
    lateinit var getFinancialAssetsFamilyByInvestments: GetFinancialAssetsFamilyByInvestments

    @Inject
    lateinit var getFinancialAssetsTypeByInvestments: GetFinancialAssetsTypeByInvestments

    @Inject
    lateinit var preferences: Observer

    @Inject
    lateinit var tracker: Tracker2

    @Inject
    lateinit var getInvestmentsByAccountSelected: GetInvestmentsByAccountSelected

    /**
     * The appComponent argument is not used. Fields are filled from AppUtils.getAppComponent(),
     * which must be an FeatureComponent or the cast throws.
     */
    override fun inject(appComponent: AppComponent) {
        val component = AppUtils.getAppComponent() as FeatureComponent
        // The same object is later cast to SharedPreferencesStore in initKey and updateFilter, so
        // the provider must return an object that is both types.
        preferences = component.preferencesProvider.get() as Observer
        tracker = component.trackerProvider.get()
        wealthFinancialInvestmentsToPieChartMapper = WealthFinancialInvestmentsToPieChartMapper()
        wealthFinancialInvestmentsMapper = WealthFinancialInvestmentsMapper()
        // Each grouping use case gets its own GetFinancialInvestments, built on a new account
        // getter from the component.
        getFinancialAssetsTypeByInvestments = GetFinancialAssetsTypeByInvestments(GetFinancialInvestments(component.createAccountGetter()))
        getFinancialAssetsFamilyByInvestments = GetFinancialAssetsFamilyByInvestments(GetFinancialInvestments(component.createAccountGetter()))
        getFinancialAssetsCategoryByInvestments = GetFinancialAssetsCategoryByInvestments(GetFinancialInvestments(component.createAccountGetter()))
        getInvestmentsByAccountSelected = component.createLoanOfferUseCase()
        wealthFinancialInvestmentsToPieChartMapper = WealthFinancialInvestmentsToPieChartMapper()
        tracker = component.trackerProvider.get()
    }

    /**
     * One channel carries every screen state, and each assignment replaces the last one. setValue
     * notifies observers synchronously, so they see every intermediate state in order. It must be
     * called on the main thread.
     */
    private val _state = MutableLiveData<FinancialAssetsTypeState>()
    val state: LiveData<FinancialAssetsTypeState>
        get() = _state

    /**
     * This is a snapshot taken in initKey. updateFilter and refreshData reuse it and do not fetch
     * the investments again.
     */
    private var investments: List<Investment> = listOf()
    private var currentFilterItem = FinancialAssetsFilter.FAMILY

    /**
     * This is the inverse of the index lookup in updateFilter, so a position passed there comes
     * back unchanged in ViewLoaded.
     */
    private val currentSelectedItem
        get() = FinancialAssetsFilter.values().indexOf(currentFilterItem)

    private fun loadData() {
        // Nothing in the block suspends, so it runs straight through. Observers get
        // DisplayLoader(true), UpdateTitle, ViewLoaded, ListLoaded and DisplayLoader(false), in
        // that order.
        viewModelScope.launch {
            _state.value = FinancialAssetsTypeState.DisplayLoader(true)
            updateTitle()
            updateView()
            _state.value = FinancialAssetsTypeState.DisplayLoader(false)
        }
    }

    private fun updateTitle() {
        // An empty list sums to zero, so the title shows a zero total rather than nothing.
        val totalAmount = investments.sumOf { investment -> investment.valuation.amount }
        _state.value = FinancialAssetsTypeState.UpdateTitle(FinancialValue(totalAmount).toString())
    }

    private fun updateView() {
        // The when must cover every filter, so adding a filter value forces a new grouping branch
        // here.
        val data = when (currentFilterItem) {
            FinancialAssetsFilter.FAMILY -> getFinancialAssetsFamilyByInvestments.performNow(investments)
            FinancialAssetsFilter.TYPE -> getFinancialAssetsTypeByInvestments.performNow(investments)
            FinancialAssetsFilter.ACTIVE -> getFinancialAssetsCategoryByInvestments.performNow(investments)
        }

        // The chart and the list are both built from the same grouped data, and the chart comes
        // first.
        _state.value = FinancialAssetsTypeState.ViewLoaded(
            wealthFinancialInvestmentsToPieChartMapper.map(data),
            currentSelectedItem
        )

        _state.value = FinancialAssetsTypeState.ListLoaded(
            currentFilterItem.id,
            wealthFinancialInvestmentsMapper.map(data)
        )
    }

    fun initKey() {
        // Restores the last chosen filter, falling back to FAMILY
        val filter = (preferences as SharedPreferencesStore).getString("FinancialAssetsTitleKey", FinancialAssetsFilter.FAMILY.id)
        // A stored id that matches no filter falls back to FAMILY, the same as when no value is
        // stored.
        currentFilterItem = FinancialAssetsFilter.values().firstOrNull { fm -> fm.id == filter } ?: FinancialAssetsFilter.FAMILY

        investments = getInvestmentsByAccountSelected()
        // EmptyAccountSelection is not final, because loadData still runs. Observers receive
        // loader, zero-total title and empty chart and list states right after it.
        if (investments.isEmpty()) _state.value = FinancialAssetsTypeState.EmptyAccountSelection
        loadData()
    }

    fun navigateToDetails(navController: NavController, selectedItemTitle: String) {
        // The analytics label depends on the filter, using the same mapping as in updateFilter.
        val titleAnalytics = when (currentFilterItem) {
            FinancialAssetsFilter.ACTIVE -> CommonUtils.getString(R.string.property_value_financial_assets_categories)
            FinancialAssetsFilter.TYPE -> CommonUtils.getString(R.string.property_value_financial_assets_type)
            FinancialAssetsFilter.FAMILY -> CommonUtils.getString(R.string.property_value_financial_assets_family)
        }
        (tracker as TrackerManager).track(R.array.ViewDetailFinancialAsset, CommonUtils.toStrictStringMap(hashMapOf(CommonUtils.keyOf(PropertyKeys.filterKey) to titleAnalytics)))
        // The filter id is passed with the item title, so the details screen can resolve the item
        // under the same grouping.
        navController.navigate(FinancialAssetsTypeFragmentDirections.actionFinancialAssetsTypeFragmentToFinancialAssetsDetailsFragment(selectedItemTitle, currentFilterItem.id))
    }

    fun updateFilter(newFilterPosition: Int) {
        // A position outside the filter array throws an index error before anything is saved or
        // tracked. The id is saved first, so the next initKey restores this filter.
        currentFilterItem = FinancialAssetsFilter.values()[newFilterPosition]
        (preferences as SharedPreferencesStore).putString("FinancialAssetsTitleKey", currentFilterItem.id)
        val titleAnalytics = when (currentFilterItem) {
            FinancialAssetsFilter.ACTIVE -> CommonUtils.getString(R.string.property_value_financial_assets_categories)
            FinancialAssetsFilter.TYPE -> CommonUtils.getString(R.string.property_value_financial_assets_type)
            FinancialAssetsFilter.FAMILY -> CommonUtils.getString(R.string.property_value_financial_assets_family)
        }
        (tracker as TrackerManager).track(R.array.WealthAnalysesViewInvestmentsFilter, CommonUtils.toStrictStringMap(hashMapOf(CommonUtils.keyOf(PropertyKeys.filterKey) to titleAnalytics)))
        // Redraws from the cached investments, with loader states around the title, chart and
        // list.
        loadData()
    }

    /**
     * Unlike loadData, this sends no loader states. It runs synchronously on the caller's thread,
     * which must be the main thread for setValue.
     */
    fun refreshData() {
        updateTitle()
        updateView()
    }
}
