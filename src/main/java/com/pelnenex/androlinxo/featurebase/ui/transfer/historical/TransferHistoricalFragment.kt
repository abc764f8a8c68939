/*
 * Shows the transfer history list, driven by a presenter created with each new view. The view
 * starts in a loading state, and the presenter then calls back either displayData with Tagged rows
 * or displayEmptyData. The first data call builds the adapter, the sticky layout manager and a
 * scroll listener that reports the visible range back to the presenter. While the view exists, the
 * fragment listens to preference changes so that two display settings redraw the rows. The buttons
 * finish the activity in different ways depending on fromAmount.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.historical

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.account4.FragmentInjector
import app.binding.ListScreenBinding
import app.ui.DialogButton
import app.ui.DialogHelper
import basemodels.Tagged
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.components.sticky_header.StickyLayoutManager
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.MvpFragment
import com.pelnenex.androlinxo.featurebase.ui.order.OrderActivity
import javax.inject.Inject
import observers.Observer
import observers.SharedPreferencesStore
import compat.ColorResolver
import tracking.Tracker2
import app.text.CommonUtils
import views.setClickAction

class TransferHistoricalFragment : MvpFragment<TransferHistoricalFragmentContract.Actions>(),
    TransferHistoricalFragmentContract.View, SharedPreferences.OnSharedPreferenceChangeListener {

    private var _binding: ListScreenBinding? = null

    // This property is only valid between onCreateView and onDestroyView.
    private val binding get() = _binding!!

    private var stickyLayoutManager: StickyLayoutManager? = null
    private var historicalAdapter: TransferHistoricalAdapter? = null
    private var resendPaymentPopup: AlertDialog? = null

    /**
     * This flag is set by the hosting activity and is read in onViewCreated to choose the button
     * layout.
     */
    var fromAmount = false

    @Inject
    lateinit var prefRepository: Observer
    @Inject
    lateinit var tracker: Tracker2

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so prefRepository and tracker are set before any
        // later lifecycle callback uses them.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        setPresenter(TransferHistoricalFragmentPresenter(this, getString(R.string.transfer_historical_section_sending)))
        // presenter.onCreateView runs before the binding is inflated, so a synchronous callback
        // into displayData or displayEmptyData from it would hit a null _binding.
        presenter.onCreateView()
        _binding = ListScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (prefRepository as SharedPreferencesStore).unregister(this)
        presenter.onDestroyView()
        _binding = null
        // Clearing the adapter makes the next displayData build a fresh adapter and layout manager
        // for the new RecyclerView.
        historicalAdapter = null
        stickyLayoutManager = null
        // Dismissing the popup ensures that a dialog opened from this view is not left showing
        // after the view is gone.
        resendPaymentPopup?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tracker.track(R.array.ViewPaymentHistory)
        presenter.registerEventBus()

        binding.closeButton.setClickAction { clickOnClose() }
        binding.nextButton.setClickAction { clickOnBack() }
        binding.transferTextView.setClickAction { clickOnTransfer() }

        // When true, only the next button is shown, and it finishes without a result. Otherwise
        // the transfer and close buttons are shown.
        if (fromAmount) {
            binding.transferTextView.visibility = View.GONE
            binding.closeButton.visibility = View.GONE
            binding.nextButton.visibility = View.VISIBLE
        } else {
            binding.nextButton.visibility = View.GONE
            binding.transferTextView.visibility = View.VISIBLE
            binding.closeButton.visibility = View.VISIBLE
        }

        // Initial loading state: the progress is visible and the list and empty state stay hidden
        // until the presenter reports.
        binding.container.visibility = View.GONE
        binding.emptyState.visibility = View.GONE
        binding.contentLayout.visibility = View.VISIBLE
        binding.progressBar.visibility = View.VISIBLE
        (prefRepository as SharedPreferencesStore).register(this)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // A change to either key rebinds every row. Other keys are ignored, and nothing happens
        // before the adapter exists.
        when (key) {
            "StealthMode", "RoundedAmounts" -> historicalAdapter?.notifyDataSetChanged()
        }
    }

    override fun showResendPaymentPopup() {
        // This guard skips the popup when the fragment is detached or has no activity.
        if (!isAdded || activity == null) {
            return
        }
        // A popup already on screen is not opened a second time
        val isPopUp = (resendPaymentPopup?.isShowing ?: false)
        if (isPopUp) {
            return
        }

        // Tracking happens only when a popup is actually opened, not when an open one blocks a
        // repeat.
        tracker.track(R.array.SubmitPaymentFromHistory)
        val title = getString(R.string.transfer_add_beneficiary_popup_title)
        val message = CommonUtils.getStringRes(R.string.transfer_popup_message)
        val buttonsList = arrayListOf(DialogButton(getString
        (R.string.transfer_add_beneficiary_popup_action_confirm), null, null))

        resendPaymentPopup = DialogHelper.showDialog(activity, null, true, title, message, buttonsList)
    }

    override fun displayData(iBaseModels: List<Tagged>) {
        // The visibility switches run before the isAdded check.
        binding.contentLayout.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
        binding.emptyState.visibility = View.GONE
        binding.container.visibility = View.VISIBLE

        if (!isAdded) {
            return
        }
        // The first call wires the adapter, layout manager and scroll listener. Later calls only
        // swap the data and refresh all rows. A null context builds nothing, so the next call
        // tries again.
        if (historicalAdapter == null) {
            context?.let {
                val adapter = TransferHistoricalAdapter(it, this)
                adapter.data = iBaseModels
                historicalAdapter = adapter
                stickyLayoutManager = StickyLayoutManager(adapter, null)
                        .also { it.setStickyOffset(R.color.quaternarySystem) }
                binding.recyclerView.apply {
                    this.adapter = historicalAdapter
                    layoutManager = stickyLayoutManager
                    // Reports the visible range to the presenter on every scroll
                    addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            stickyLayoutManager?.let {
                                // Sends visible child count, total item count and first visible
                                // position: for example 10, 40 and 25.
                                presenter.onScrolled(it.childCount, it.itemCount, it.findFirstVisibleItemPosition())
                            }
                        }
                    })
                }
            }
        } else {
            historicalAdapter?.data = iBaseModels
            historicalAdapter?.notifyDataSetChanged()
        }
    }

    override fun displayEmptyData() {
        binding.container.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
        binding.contentLayout.visibility = View.VISIBLE
        binding.emptyState.apply {
            visibility = View.VISIBLE
            // The title falls back to an empty string when the context is null, and a null button
            // title is passed.
            this.setTitle(context?.getString(R.string.no_historical_payment) ?: "")
            this.setImage(ColorResolver.getDrawable(this.context, R.drawable.ic_empty_space_historique))
            this.setButtonTitle(null)
        }
    }


    /**
     * Finishes without setting a result, unlike clickOnClose, which sets RESULT_OK first.
     */
    private fun clickOnBack() {
        if (isAdded) {
            activity?.let {
                it.finish()
            }
        }
    }

    private fun clickOnClose() {
        if (isAdded) {
            activity?.let {
                it.setResult(Activity.RESULT_OK)
                it.finish()
            }
        }
    }

    private fun clickOnTransfer() {
        if (isAdded) {
            activity?.let {
                it.startActivity(Intent(it, OrderActivity::class.java))
                // Finishing after starting OrderActivity keeps this screen out of the back stack.
                it.finish()
            }
        }
    }
}
