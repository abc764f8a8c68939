/*
 * Shows a settings list for financial assets and closes the screen from its toolbar. In
 * onViewCreated it gets a view model, sets up the toolbar and list, observes the view model's
 * state and starts it with two localized strings. A DisplaySettings state puts in a new adapter
 * over its items. A RefreshItems state only rebinds the listed positions on the current adapter.
 * Closing records whether all accounts are selected, then pops the current navigation destination.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager

import androidx.navigation.fragment.NavHostFragment
import app.account.label.tintToolbar
import app.account4.FragmentInjector
import app.binding.BudgetSettingsBinding
import app.helpers2.ConditionalDividerDecoration
import app.injection.InjectingViewModelFactory
import app.text.CommonUtils
import tracking.Tracker2
import app.tracking3.PropertyKeys

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.elevateOnScroll
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.FinancialAssetsActivity
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.settings.adapter.FinancialAssetsAdapter
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.settings.adapter.viewholder.FinancialAssetsAccountViewHolder

import javax.inject.Inject

import kotlinx.coroutines.launch

class FinancialAssetsSettingsFragment : Fragment() {

    private lateinit var binding: BudgetSettingsBinding
    lateinit var viewModel: FinancialAssetsSettingsViewModel

    @Inject
    lateinit var tracker: Tracker2

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so tracker is set before onClosePressed can read
        // it.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is held in a lateinit field that every later method reads, so it must be
        // assigned before onViewCreated runs.
        binding = BudgetSettingsBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The provider is scoped to this fragment, so recreating the view returns the same view
        // model instead of a new one.
        viewModel = ViewModelProvider(this, InjectingViewModelFactory())[FinancialAssetsSettingsViewModel::class.java]
        initAppBar()
        setRecyclerView()
        // Null states are skipped.
        viewModel.state.observe(viewLifecycleOwner) { newState ->
            newState?.let { handleUIModel(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle runs this block each time the view lifecycle reaches STARTED and
            // cancels it when the lifecycle drops below STARTED, so start is called again on every
            // return to the screen.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                val accountSection = getString(R.string.financial_assets_all_accounts_section)
                val accountItem = getString(R.string.financial_assets_all_accounts_item)
                viewModel.start(accountSection, accountItem)
            }
        }
    }

    private fun handleUIModel(state: FinancialAssetsState) {
        when (state) {
            is DisplaySettings -> {
                // Each DisplaySettings swaps in a new adapter and drops any earlier list.
                binding.settingsList.adapter =
                    FinancialAssetsAdapter(state.items)
            }

            is RefreshItems -> {
                // The adapter is null if RefreshItems comes before any DisplaySettings; the safe
                // call then turns the refresh into a no-op. With indexes [0, 3], only rows 0 and 3
                // rebind.
                val adapter = binding.settingsList.adapter
                state.indexes
                    .forEach { adapter?.notifyItemChanged(it) }

            }
        }
    }

    private fun initAppBar() {
        setToolBar()
        // The host must be FinancialAssetsActivity, or this cast throws.
        val parentActivity = requireActivity() as FinancialAssetsActivity
        parentActivity.binding.breadcrumbHeader.visibility = View.GONE
    }

    private fun onClosePressed() {
        tracker.trackWithOptions(
            R.array.WealthAnalysesViewInvestmentsSettings,
            CommonUtils.toTrackingProperties(
                hashMapOf(CommonUtils.keyOf(PropertyKeys.selectAllKey) to viewModel.allAccountSelected)
            )
        )
        // With inclusive set to true, the current destination is removed too, which returns the
        // user to the entry beneath it. Nothing happens when there is no current entry.
        with(NavHostFragment.findNavController(this@FinancialAssetsSettingsFragment)) {
            currentBackStackEntry?.destination?.id?.let { topDestinationId ->
                popBackStack(topDestinationId, true)
            }
        }
    }

    private fun setRecyclerView() {
        binding.settingsList.apply {
            val linearLayoutManager = LinearLayoutManager(requireContext())
            layoutManager = linearLayoutManager
            // Dividers are drawn only for FinancialAssetsAccountViewHolder rows.
            addItemDecoration(
                ConditionalDividerDecoration(
                    context,
                    R.drawable.divider_standard,
                    { viewHolder -> viewHolder is FinancialAssetsAccountViewHolder },
                    linearLayoutManager.orientation
                )
            )
        }
    }

    private fun setToolBar() {
        binding.toolbar.apply {
            title = getString(R.string.settings)
            inflateMenu(R.menu.v2_budget_settings_menu)
            this.tintToolbar(context)
            // The listener returns true for every item, so each click is consumed even when it is
            // not budget_close.
            setOnMenuItemClickListener { menuItem: MenuItem? ->
                when (menuItem?.itemId) {
                    R.id.budget_close -> {
                        onClosePressed()
                    }
                }
                true
            }
        }
        // The toolbar's elevation follows how far the settings list has scrolled.
        binding.toolbar.elevateOnScroll(binding.settingsList)
    }
}
