/*
 * Shows a list of financial asset details for the title and typeKey passed as navigation
 * arguments. It also sets the host activity's header and opens a fund page when an item is tapped.
 * onAttach injects preferences, onCreateView builds the binding, and onViewCreated creates the
 * view model, observes its state, starts loading and registers for preference changes. Every state
 * goes through onStateChanged, which toggles the loader, updates the header or rebuilds the list.
 * Binding and viewModel must both exist before a state or preference callback arrives.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.detail

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ConstraintProgressListBinding
import app.injection.InjectingViewModelFactory
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.components.ProgressBar
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.model.WealthMainInfoItem
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.FinancialAssetsActivity
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.detail.adapter.FinancialAssetsDetailsAdapter
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.detail.model.FinancialAssetsDetailsState
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.detail.model.FinancialAssetsDetailsState.DisplayLoader
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.detail.model.FinancialAssetsDetailsState.ListLoaded
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.detail.model.FinancialAssetsDetailsState.UpdateTitle
import com.pelnenex.androlinxo.featurebase.ui.webview.classic.WebViewActivity
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.launch
import observers.Observer
import observers.SharedPreferencesStore

class FinancialAssetsDetailsFragment : Fragment(), SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Stays null until the first ListLoaded state, then is replaced on each later one.
     */
    private var adapter: FinancialAssetsDetailsAdapter? = null
    private val args: FinancialAssetsDetailsFragmentArgs by navArgs()
    /**
     * Set only in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ConstraintProgressListBinding

    /**
     * Registration and unregistration cast this to SharedPreferencesStore, so the injected object
     * must be one.
     */
    @Inject
    lateinit var preferences: Observer
    /**
     * Not injected; assigned in onViewCreated.
     */
    lateinit var viewModel: FinancialAssetsDetailsViewModel

    override fun onAttach(context: Context) {
        // Injection runs here so preferences is set before onViewCreated registers with it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root =
            inflater.inflate(R.layout.v2_analysis_financial_assets_detail_layout, container, false)
        val id = R.id.loaderProgressBar
        // Builds the binding by hand: each required child is looked up by id, a missing one throws
        // with its resource name, and the inflated root is returned.
        return (ViewBindings.findChildViewById<View>(root, id) as ProgressBar?)?.let { progressBar ->
            val recyclerId =
                R.id.recycler
            (ViewBindings.findChildViewById<View>(root, recyclerId) as RecyclerView?)?.let {
                // The layout's root must be a ConstraintLayout, or this cast fails.
                ConstraintProgressListBinding(root as ConstraintLayout, progressBar, it).also {
                    binding = it
                }.let { root }
            } ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(recyclerId)}")
        } ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Only the StealthMode key reloads with the same arguments; other keys and a null key are
        // ignored.
        if (key == "StealthMode") {
            viewModel.loadData(args.title, args.typeKey)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the same view model is returned across view recreations.
        viewModel = ViewModelProvider(this, InjectingViewModelFactory())[FinancialAssetsDetailsViewModel::class.java]
        viewModel.state.observe(viewLifecycleOwner, ::onStateChanged)
        viewLifecycleOwner.lifecycleScope.launch {
            // The block runs again each time the view reaches RESUMED, so coming back from the web
            // view reloads the data.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.loadData(args.title, args.typeKey)
            }
        }
        (preferences as SharedPreferencesStore).registerListener(this)
    }

    /**
     * Unregisters before the view goes away, so preference changes stop reaching this fragment
     * once its view is destroyed.
     */
    override fun onDestroyView() {
        (preferences as SharedPreferencesStore).unregisterListener(this)
        super.onDestroyView()
    }

    private fun displayLoading(displayLoading: Boolean) {
        binding.loaderProgressBar.isVisible = displayLoading
    }

    /**
     * Used as an expression, so every state subtype must be handled here.
     */
    private fun onStateChanged(state: FinancialAssetsDetailsState) = when (state) {
        is DisplayLoader -> displayLoading(state.displayLoader)
        is UpdateTitle -> updateTopBarTitle(state.title, state.subTitle)
        is ListLoaded -> {
            // A fresh adapter and layout manager replace the old ones, so each loaded list is
            // shown in full rather than merged.
            adapter = FinancialAssetsDetailsAdapter(::onWealthItemClick)
            adapter!!.setItems(state.list)
            binding.list.setAdapter(adapter)
            binding.list.layoutManager = LinearLayoutManager(context)
        }
    }

    private fun onWealthItemClick(wealthItem: WealthMainInfoItem) {
        // Items without a code do nothing on tap: no web view is opened and no click is tracked.
        wealthItem.code?.let { fundCode ->
            val url =
                "https://iframes.opcvm360.com/fund/$fundCode?iframekey=YOUR_IFRAME_KEY&styleurl=https:%2F%2Fservices.opcvm360.com%2Fstatic%2Fcss%2Fiframes%2Fapp.css"
            // The page URL embeds the tapped item's fund code and opens with a fixed localized
            // title.
            WebViewActivity.start(requireContext(), emptyMap(), url, title = getString(R.string.saving_detail_investments_main_info_detail_web_view_title))
            // investmentId is the first investment id, or null when there are none.
            viewModel.financialAssetsDetailClickTracker(originTab = ORIGIN_TAB, codeISIN = fundCode, investmentId = wealthItem.investmentIds?.firstOrNull())
        }
    }

    private fun updateTopBarTitle(title: String?, subTitle: String?) {
        // Requires the host activity to be FinancialAssetsActivity.
        val updatedTopNavBarLayout = (requireActivity() as FinancialAssetsActivity).binding.breadcrumbHeader
        // A null title is shown as an empty string, while the subtitle is passed through as is.
        updatedTopNavBarLayout.setHeader(title = title ?: "", subtitle = subTitle, withSubtitle = true)
        // The header's own progress bar is hidden once a title arrives.
        updatedTopNavBarLayout.binding.progressBar.isVisible = false
    }

    companion object {
        /**
         * Sent as originTab with every tracked item click.
         */
        private const val ORIGIN_TAB = "Analysis"
    }
}
