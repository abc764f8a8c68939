/*
 * Shows a pie chart of financial assets, a filter selector and an allocation list, all driven by
 * states that the view model publishes through LiveData. onAttach injects the dependencies,
 * onCreateView inflates the binding, and onViewCreated creates the view model, observes its state
 * and registers for preference changes. onStateChanged sends each state variant to one UI method.
 * Chart-centre and list-row clicks first check premium status, then ask the view model to
 * navigate. A change to the "StealthMode" preference redraws the list and reloads the data until
 * onDestroyView unregisters the listener.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.adapter.AllocationAdapter
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.model.AllocationMainInfoItem
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.FinancialAssetsActivity
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection.model.FinancialAssetsFilter

import databinding.ChartBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.account4.FragmentInjector
import app.injection.InjectingViewModelFactory
import javax.inject.Inject
import kotlinx.coroutines.launch
import observers.Observer as PreferenceObserver
import observers.SharedPreferencesStore
import app.chart3.NoDataEntryModel
import app.chart3.PieChartDataEntryModel
import piechart.PieChartMode
import app.premium.PremiumDialog
import app.ui.selector.SelectorItem
import sentinels.PremiumDialogType
import premium.UserPremiumChecker

class FinancialAssetsTypeFragment : Fragment(), SharedPreferences.OnSharedPreferenceChangeListener {

    /* region Automatic DI */

    @Inject
    lateinit var preferences: PreferenceObserver

    @Inject
    lateinit var isUserPremium: UserPremiumChecker

    /* endregion */

    private lateinit var binding: ChartBinding

    /**
     * Assigned in onViewCreated before the preference listener is registered, so the callback
     * always finds it set; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: FinancialAssetsTypeViewModel

    /**
     * Null until the first ListLoaded state arrives; each later ListLoaded replaces it with a new
     * instance.
     */
    private var adapter: AllocationAdapter? = null

    /* region Lifecycle management */

    override fun onAttach(context: Context) {
        // Injection has to run before anything reads the @Inject fields; onViewCreated casts
        // preferences and the click handlers read isUserPremium.
        // The component's members injector for this class (the Dagger-android map): preferences and isUserPremium.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ChartBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val factory = InjectingViewModelFactory()
        // The provider is scoped to this fragment, so a recreated view gets the existing view
        // model back, and the factory is used only when none exists yet.
        this.viewModel = ViewModelProvider(this, factory).get(FinancialAssetsTypeViewModel::class.java)

        // Tied to the view's lifecycle, so the observer is removed with the view, and a new view
        // is sent the latest state again.
        viewModel.state.observe(viewLifecycleOwner) { onStateChanged(it) }

        // Calls initKey each time the view reaches STARTED, such as when returning from the
        // details screen, not just once.
        viewLifecycleOwner.lifecycleScope.launch { viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { viewModel.initKey() } }

        initTopBar()

        (this.preferences as SharedPreferencesStore).registerListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (this.preferences as SharedPreferencesStore).unregisterListener(this)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Other keys are ignored. The adapter rebinds its current rows at once, while refreshData
        // has the view model load and emit fresh data.
        if (key == "StealthMode") {
            adapter?.notifyDataSetChanged()
            viewModel.refreshData()
        }
    }

    /* endregion */

    fun onStateChanged(state: FinancialAssetsTypeState) {
        when (state) {
            is FinancialAssetsTypeState.UpdateTitle -> updateTopBarTitle(state.title)
            is FinancialAssetsTypeState.DisplayLoader -> displayLoading(state.displayLoader)
            is FinancialAssetsTypeState.ViewLoaded -> initView(state.items, state.filterSelection)
            is FinancialAssetsTypeState.ListLoaded -> initList(state)
            is FinancialAssetsTypeState.EmptyAccountSelection -> emptySelection()
        }
    }

    private fun updateTopBarTitle(title: String) {
        // Throws unless the host is FinancialAssetsActivity.
        val activity = requireActivity() as FinancialAssetsActivity
        val breadcrumb = activity.binding.breadcrumbHeader
        breadcrumb.setHeader(title, getString(R.string.analysis_financial_assets), true)
        breadcrumb.binding.progressBar.visibility = View.VISIBLE
    }

    private fun displayLoading(displayLoading: Boolean) {
        binding.loaderProgressBar.isVisible = displayLoading
    }

    private fun initTopBar() {
        val activity = requireActivity() as FinancialAssetsActivity
        val breadcrumb = activity.binding.breadcrumbHeader
        breadcrumb.isVisible = true
    }

    private fun initView(items: List<PieChartDataEntryModel>, selectedItem: Int) {

        binding.chart.apply {
            mode = PieChartMode.Standard(
                NoDataEntryModel(
                    textColor = R.color.primarySystem
                )
            )
            entries = items
            updateChart()
        }

        // The chart passes an index into its entries list, which onChartEntryClick resolves to a
        // title.
        binding.chart.onCenterClicked = {
            onChartEntryClick(it)
        }

        // One selector item per FinancialAssetsFilter constant, in declaration order, with
        // selectedItem marked as chosen.
        binding.selector.setItems(
            FinancialAssetsFilter.values().map { SelectorItem(it.id, it.title) }.toTypedArray(),
            selectedItem
        )

        binding.selector.onItemSelected = {
            viewModel.updateFilter(it)
        }
    }

    private fun initList(state: FinancialAssetsTypeState.ListLoaded) {
        // A new adapter is built for every ListLoaded, each wired to onAllocationItemClick.
        adapter = AllocationAdapter(::onAllocationItemClick)
        adapter!!.setItems(state.list)
        binding.list.adapter = adapter
        binding.list.layoutManager = LinearLayoutManager(context)
    }

    /* region User inputs */

    private fun onAllocationItemClick(view: View) {
        // The premium check comes before any row data is read, so non-premium users only ever see
        // the popup.
        if (!isUserPremium.isPremium()) {
            showPremiumPopup()
            return
        }

        // The row's tag is read as an index into the adapter data; a missing or non-Int tag makes
        // the click do nothing.
        val index = view.tag as? Int ?: return
        val adapter = binding.list.adapter as AllocationAdapter
        // Rows that are not AllocationMainInfoItem still navigate, using the fallback name on the
        // next line.
        val item = adapter.getAdapterData()[index] as? AllocationMainInfoItem
        viewModel.navigateToDetails(findNavController(), item?.allocationName ?: "")
    }

    fun onChartEntryClick(index: Int) {
        if (!isUserPremium.isPremium()) {
            showPremiumPopup()
            return
        }
        // Uses the index given by onCenterClicked directly, so it must lie within the current
        // entries.
        val item = binding.chart.entries[index]
        viewModel.navigateToDetails(findNavController(), item.title)
    }

    /* end region */

    private fun emptySelection() {
        // The selection being empty closes the whole host activity; if the fragment is already
        // detached, activity is null and nothing happens.
        activity?.finish()
    }

    /**
     * Opened with the WEALTH_ASSETS type by both click handlers whenever the premium check fails.
     */
    private fun showPremiumPopup() =
        PremiumDialog(requireContext(), PremiumDialogType.WEALTH_ASSETS).show()

}
