/*
 * Shows one bank account's allocation breakdown as a list and a pie chart, both driven by State
 * values from a view model and drawn into a view holder built in onCreateView. onViewCreated gets
 * the view model, observes its state, registers for preference changes, then starts loading once
 * the view lifecycle is started, or finishes the activity if no account id was passed. Taps on a
 * list row or the chart centre resolve to a main-info allocation item and navigate to its assets
 * screen. onDestroyView unregisters the listener, tells the view model to clear and drops the
 * holder.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager

import app.accounts.detail2.AccountActivityAction
import app.chart3.NoDataEntryModel
import app.chart3.PieChartDataEntryModel
import piechart.PieChartMode
import app.binding.EmptyStateListHolder
import app.injection.InjectingViewModelFactory
import observers.Observer
import observers.SharedPreferencesStore
import app.dialog.ResourceProvider
import app.account4.FragmentInjector
import androidx.lifecycle.whenStarted

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.adapter.AllocationAdapter
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.model.AllocationMainInfoItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.model.IAllocationItem
import com.pelnenex.androlinxo.featurebase.ui.accountdetails.AccountDetailsActivity

import javax.inject.Inject

import kotlinx.coroutines.launch

class AccountAllocationDetailsFragment : Fragment(), SharedPreferences.OnSharedPreferenceChangeListener {

	private val args: AccountAllocationDetailsFragmentArgs by navArgs()
	lateinit var accountAllocationDetailsViewModel: AccountAllocationDetailsViewModel
	private var adapter: AllocationAdapter? = null
	private var binding: EmptyStateListHolder? = null
	private lateinit var activityAction: AccountActivityAction

	@Inject
	lateinit var prefRepository: Observer

	@Inject
	lateinit var res: ResourceProvider

	override fun onAttach(context: Context) {
		// Injection runs first so prefRepository and res are set before any later callback reads
		// them.
		FragmentInjector.inject(this)

		// The host must implement AccountActivityAction or this cast throws; renderState later
		// casts it further to AccountDetailsActivity.
		activityAction = context as AccountActivityAction

		super.onAttach(context)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val view = inflater.inflate(R.layout.account_details_allocation, container, false)
		// Every child view of the layout is required
		fun <T : View> requireChild(id: Int): T = view.findViewById<T>(id)
			?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
		// The layout root must be a ScrollView or the cast throws; header, recycler, empty state,
		// progress bar and chart go to the holder in that order.
		binding = EmptyStateListHolder(
			view as ScrollView,
			requireChild(R.id.allocationHeaderTextView),
			requireChild(R.id.allocationRecyclerView),
			requireChild(R.id.emptyStateView),
			requireChild(R.id.loaderProgressBar),
			requireChild(R.id.pieChart)
		)
		return view
	}

	private fun initChartListener(items: List<PieChartDataEntryModel>) {
		binding?.pieChart?.apply {
			mode = PieChartMode.Standard(NoDataEntryModel(textColor = R.color.primarySystem))
			entries = items
			updateChart()
		}
		// The index picks a chart entry, whose title is matched against allocationName of the
		// current main-info rows; only the first match navigates, and no match does nothing.
		binding?.pieChart?.onCenterClicked = { index ->
			val entry = binding?.pieChart?.entries?.get(index)
			// The rows other than main-info rows are left out of a copy; the adapter keeps its data.
			val adapterData = (binding?.recyclerView?.adapter as AllocationAdapter).getAdapterData()
				.filterIsInstance<AllocationMainInfoItem>()
			adapterData.firstOrNull {
				it.allocationName == entry?.title
			}?.let {
				navigateToAsset(it)
			}
		}
	}

	/**
	 * The clicked view's tag is taken as an adapter position and a non-Int tag is ignored; items
	 * that are not IAllocationItem are dropped here, and navigateToAsset drops any that are not
	 * AllocationMainInfoItem.
	 */
	private fun onAllocationItemClicked(binding: EmptyStateListHolder, onAllocationClicked: View) {
		if (onAllocationClicked.tag is Int) {
			val position = (onAllocationClicked.tag as Int)
			val item = (binding.recyclerView.adapter as AllocationAdapter).getAdapterData()[position]
			(item as? IAllocationItem)?.let { allocationItem ->
				navigateToAsset(allocationItem)
			}
		}
	}

	/**
	 * Passes the item as assetCategory with the bankAccountId from the navigation arguments.
	 */
	fun navigateToAsset(allocation: IAllocationItem?) {
		if (allocation is AllocationMainInfoItem) {
			findNavController().navigate(
				AccountAllocationDetailsFragmentDirections.allocationDetailsAssetsAction(
					assetCategory = allocation, bankAccountId = args.bankAccountId
				)
			)
		}
	}

	private fun renderState(binding: EmptyStateListHolder, state: State) {
		binding.apply {
			when (state) {
				is State.Loading -> {
					progressBar.isVisible = true
					recyclerView.isGone = true

				}
				is State.MenuUpdated -> {
					(activityAction as AccountDetailsActivity).renderState(state.data)
				}
				is State.Empty -> {
					progressBar.isGone = true
					recyclerView.isGone = true
					emptyStateView.apply {
						isVisible = true
						title = res.getString(R.string.saving_detail_allocations_empty_state_message)
						image = null
					}
				}
				is State.ListLoaded -> {
					progressBar.isGone = true
					recyclerView.isVisible = true
					emptyStateHeaderTextView.text = res.getString(R.string.saving_detail_allocations_header_message)
					// A fresh adapter is built on each ListLoaded and kept in the field so a
					// preference change can redraw it.
					adapter = AllocationAdapter(
						onAllocationClick = {
							onAllocationItemClicked(binding, it)
						})
					adapter?.setItems(state.list)
					recyclerView.adapter = adapter
					recyclerView.layoutManager = LinearLayoutManager(context)
				}
				is State.GraphLoaded -> {
					// List and chart arrive as separate states, so this branch only shows the
					// chart and leaves the list views as they are.
					pieChart.isVisible = true
					initChartListener(state.items)
				}
				is State.Cleared -> Unit
			}
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
		(prefRepository as SharedPreferencesStore).unregisterListener(this)
		accountAllocationDetailsViewModel.viewModelCleared()
		// With the holder gone, later callbacks that go through binding?. no longer reach the
		// destroyed view.
		binding = null
	}


	override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
		// Only the "StealthMode" key redraws the existing rows and asks the view model to reload;
		// other keys are ignored.
		if (key == "StealthMode") {
			adapter?.notifyDataSetChanged()
			accountAllocationDetailsViewModel.refreshScreen()
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		accountAllocationDetailsViewModel =
			ViewModelProvider(viewModelStore, InjectingViewModelFactory())[AccountAllocationDetailsViewModel::class.java]
		binding?.let { binding ->
			accountAllocationDetailsViewModel.observableState.observe(viewLifecycleOwner) {
				renderState(binding, it)
			}
		}
		(prefRepository as SharedPreferencesStore).registerListener(this)
		viewLifecycleOwner.lifecycleScope.launch {
			// whenStarted suspends until the view lifecycle is at least STARTED, so loading begins
			// after the state observer above is attached.
			viewLifecycleOwner.whenStarted {
				if (args.bankAccountId != null) {
					accountAllocationDetailsViewModel.loadData(args.bankAccountId!!)
				} else {
					activity?.finish()
				}
			}
		}
	}
}
