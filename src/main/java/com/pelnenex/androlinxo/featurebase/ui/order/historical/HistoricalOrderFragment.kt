/*
 * Shows the user's past orders as a paged list that grows as they scroll, or an empty or error
 * view. HistoricalOrderViewModel emits State values that renderState maps onto the
 * EmptyListBinding views and a HistoricalOrderListAdapter. A first load clears the adapter
 * reference and detaches the scroll listener. The next Loaded state installs a fresh adapter and
 * reattaches the listener, and later Loaded states append pages. Reaching the bottom calls
 * loadMore. Changes to the two display preferences restart loading from the first page.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.historical

import observers.SharedPreferencesStore
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.EmptyListBinding
import com.pelnenex.androlinxo.featurebase.R
import dagger.android.support.AndroidSupportInjection
import app.injection.InjectingViewModelFactory
import javax.inject.Inject
import kotlinx.coroutines.launch
import observers.Observer
import app.ui.order.OrderFragmentAction
import app.ui.order.OrderStep
import tracking.Tracker2

class HistoricalOrderFragment : Fragment(), SharedPreferences.OnSharedPreferenceChangeListener {
    @Inject
    lateinit var prefRepository: Observer

    @Inject
    lateinit var tracker: Tracker2

    private var _binding: EmptyListBinding? = null

    private var adapter: HistoricalOrderListAdapter? = null

    private lateinit var historicalOrderViewModel: HistoricalOrderViewModel

    private lateinit var orderFragmentAction: OrderFragmentAction

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so prefRepository and tracker are set before any
        // later lifecycle callback reads them.
        AndroidSupportInjection.inject(this)
        // The cast throws ClassCastException if the host does not implement OrderFragmentAction.
        orderFragmentAction = (context as OrderFragmentAction)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(
            R.layout.historical_order_fragment,
            container,
            false,
        )
        _binding = EmptyListBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is detached while the binding is still available, because the binding is
        // nulled below.
        _binding?.recyclerView?.removeOnScrollListener(onScrollListener)
        (prefRepository as SharedPreferencesStore).unregister(this)
        historicalOrderViewModel.viewModelCleared()
        // The observer registered in onViewCreated is bound to viewLifecycleOwner, so it stops
        // with this view and cannot render into a null binding.
        _binding = null
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Only these two keys restart loading; a null or any other key is ignored.
        when (key) {
            "StealthMode",
            "RoundedAmounts",
            -> historicalOrderViewModel.firstLoad()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tracker.track(R.array.ViewPaymentHistory)

        // The provider uses the fragment's own viewModelStore, so the same view model is returned
        // when the view is recreated within this fragment.
        historicalOrderViewModel = ViewModelProvider(
            viewModelStore,
            InjectingViewModelFactory(),
        )[HistoricalOrderViewModel::class.java]

        _binding?.let { binding ->
            historicalOrderViewModel.observableState.observe(viewLifecycleOwner) {
                binding.renderState(it)
            }
        }
        (prefRepository as SharedPreferencesStore).register(this)
        viewLifecycleOwner.lifecycleScope.launch {
            // firstLoad runs each time the view reaches STARTED, so coming back from the
            // background reloads from the first page.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                historicalOrderViewModel.firstLoad()
            }
        }
    }

    private fun EmptyListBinding.renderState(state: State) {
        when (state) {
            is State.FirstLoading -> {
                // The host is told to show its idle step while the list restarts.
                orderFragmentAction.updateStep(OrderStep.Idle)
                // A first load starts a new list, which its first Loaded state installs.
                adapter = null
                // No page request can fire while the first page is loading; the next Loaded state
                // reattaches the listener with the new adapter.
                recyclerView.removeOnScrollListener(onScrollListener)
                progressBar.visibility = View.VISIBLE
                emptyStateView.visibility = View.GONE
                recyclerView.visibility = View.GONE
            }
            is State.Loaded -> {
                progressBar.visibility = View.GONE
                emptyStateView.visibility = View.GONE
                recyclerView.run {
                    visibility = View.VISIBLE
                    // The first Loaded state after a first load installs a new adapter and keeps a
                    // reference for the loader and item helpers; later pages are added to it.
                    if (this@HistoricalOrderFragment.adapter == null) {
                        adapter = HistoricalOrderListAdapter().also {
                            this@HistoricalOrderFragment.adapter = it
                        }
                        layoutManager = LinearLayoutManager(this@HistoricalOrderFragment.context)
                        // The listener is added only when a new adapter is installed, so it is
                        // attached once per first load, not once per page.
                        addOnScrollListener(onScrollListener)
                    }
                }
                // For example, if the list holds a date, an order and a loader row and a page of
                // three items arrives, the loader is removed and the three items are inserted at
                // positions 2 to 4.
                activity?.runOnUiThread { addLoadedItems(state) }
            }
            is State.NoMoreItemToLoad -> {
                activity?.runOnUiThread { removeAdapterLoader() }
                // The empty message appears only when nothing has loaded at all; if earlier pages
                // loaded, the list stays visible.
                if (adapter == null || adapter?.itemCount == 0) {
                    progressBar.visibility = View.GONE
                    recyclerView.visibility = View.GONE
                    emptyStateView.apply {
                        visibility = View.VISIBLE
                        setTitle(context.getString(R.string.historical_order_empty))
                    }
                }
                // With no more pages, reaching the bottom stops calling loadMore until the next
                // first load attaches the listener again.
                recyclerView.removeOnScrollListener(onScrollListener)
            }
            is State.ApiException -> {
                progressBar.visibility = View.GONE
                recyclerView.visibility = View.GONE
                emptyStateView.apply {
                    visibility = View.VISIBLE
                    setTitle(getString(R.string.order_result_unknown))
                    // The note carries the HTTP status code, plus the exception message or an
                    // empty string when the message is null.
                    note = String.format(
                        getString(R.string.order_result_unknown_details),
                        state.httpException.code,
                        state.httpException.message ?: "",
                    )
                }
            }
            is State.Cleared -> Unit
        }
    }

    private fun removeAdapterLoader() {
        adapter?.removeLoader()
    }

    /**
     * The loader row goes first so that the new page is not appended after it and leaves it in the
     * middle of the list.
     */
    private fun addLoadedItems(state: State.Loaded) {
        adapter?.removeLoader()
        adapter?.addItems(state.list)
    }

    // Requests the next page once the list is idle at its bottom.
    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // State 0 is RecyclerView.SCROLL_STATE_IDLE, and canScrollVertically(1) is false only
            // at the bottom, so a fling that ends at the bottom requests one page after it
            // settles.
            if (!recyclerView.canScrollVertically(1) && newState == 0) {
                historicalOrderViewModel.loadMore()
            }
        }
    }
}
