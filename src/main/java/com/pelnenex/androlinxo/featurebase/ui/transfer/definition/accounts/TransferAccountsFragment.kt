/*
 * Shows the accounts a user can pick as the source or the target of a transfer, as one page inside
 * a parent transfer-definition fragment. The fragment inflates its layout, collects the child
 * views into a ProgressStatsHolder, and in onViewCreated builds a
 * TransferAccountsFragmentPresenter for its side and asks it for data. Through the View methods,
 * the presenter sets the amount line, the headers, the list or the empty state. Forward swipes and
 * enabling touches go to the host through iActionsFragment, which newInstance or onAttach must set
 * before forward, enableRootview or onResume run. binding is usable only between onCreateView and
 * onDestroyView.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.definition.accounts

import android.app.AlertDialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account4.FragmentInjector
import app.binding.ProgressStatsHolder
import app.helpers.MainApplication
import app.screens.TrackedScreen
import tracking.Tracker2
import app.tracking3.TrackerManager
import app.ui.DialogButton
import app.ui.DialogHelper
import basemodels.Tagged
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.components.sticky_header.StickyLayoutManager
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.MvpFragment
import com.pelnenex.androlinxo.featurebase.ui.transfer.definition.TransferDefinitionFragmentContract
import com.pelnenex.androlinxo.featurebase.ui.transfer.definition.accounts.model.AddBeneficiaryModel
import javax.inject.Inject
import observers.Observer
import observers.SharedPreferencesStore
import app.text.CommonUtils

class TransferAccountsFragment : MvpFragment<TransferAccountsFragmentContract.Actions>(), TransferAccountsFragmentContract.View, TrackedScreen, SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; binding throws on any access outside that
     * window.
     */
    private var _binding: ProgressStatsHolder? = null
    private val binding get() = _binding!!
    /**
     * True selects the source side; the presenter is built with this value.
     */
    private var isSourceAccount = true
    private lateinit var iActionsFragment: TransferDefinitionFragmentContract.ActionsFragment
    private var adapter: TransferAccountsListAdapter? = null
    private var stickyLayoutManager: StickyLayoutManager? = null
    /**
     * Passed to the adapter only when it is first built.
     */
    private var animFromRight: Boolean = true
    /**
     * Kept so a second popup is not opened over a showing one, and so it can be dismissed when the
     * view goes away.
     */
    private var addBeneficiaryPopup: AlertDialog? = null
    /**
     * -1 means no pending scroll. scrollAtPosition sets it, and sendHeightCurrentHeader uses it
     * only when it is above 0, so position 0 is also ignored.
     */
    private var lastCheckedPosition: Int = -1

    @Inject
    lateinit var preferences: Observer

    @Inject
    lateinit var tracker: Tracker2

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach, so preferences and tracker are already set when
        // later lifecycle steps use them.
        FragmentInjector.inject(this)
        super.onAttach(context)
        // A page that the system recreates comes back without newInstance: its host is the
        // parent fragment, and its side and animation are in the arguments.
        if (!::iActionsFragment.isInitialized) iActionsFragment = parentFragment as TransferDefinitionFragmentContract.ActionsFragment
        // getBoolean returns false for a missing key, so both flags become false if an argument is
        // absent.
        arguments?.let { isSourceAccount = it.getBoolean("isSourceAccount"); animFromRight = it.getBoolean("animFromRight") }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View{
            val rootView = inflater
                .inflate(R.layout.transfer_accounts_fragment, container, false)

            // Each lookup throws, naming the resource, if the layout lacks that view.
            val progressBar = rootView.requireChild<ProgressBar>(R.id.pbLoader)
            rootView.requireChild<RelativeLayout>(R.id.rlContainer)
            val recyclerView = rootView.requireChild<RecyclerView>(R.id.rvAccounts)
            val amountText = rootView.requireChild<TextView>(R.id.tvAmount)
            val emptyText = rootView.requireChild<TextView>(R.id.tvEmpty)
            val fromText = rootView.requireChild<TextView>(R.id.tvFrom)
            val titleText = rootView.requireChild<TextView>(R.id.tvTitle)

            // The views go to the holder by position, so this order must match its constructor.
            _binding = ProgressStatsHolder(
                rootView as RelativeLayout,
                progressBar,
                recyclerView,
                amountText,
                emptyText,
                fromText,
                titleText)

        setRootView(binding.rootView)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    // Looks up a required child view and fails with its resource name when it is missing
    private fun <T : View> View.requireChild(id: Int): T =
        findViewById<T>(id) ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    override fun onDestroyView() {
        (preferences as SharedPreferencesStore).unregisterListener(this)
        addBeneficiaryPopup?.dismiss()
        addBeneficiaryPopup = null
        // Nulling the adapter makes the next view's first updateList build a fresh adapter and
        // layout manager.
        adapter = null
        stickyLayoutManager = null
        presenter.onDestroyView()
        super.onDestroyView()
        // After this, binding throws until the next onCreateView.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // The host's root view is enabled again each time this page resumes.
        enableRootview(true)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Only changes to these two keys redraw the rows; every other key is ignored.
        if (key == "StealthMode" || key == "RoundedAmounts") {
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (preferences as SharedPreferencesStore).registerListener(this)
        // isSourceAccount comes from newInstance's arguments, so the presenter is built for the
        // side chosen there.
        presenter = TransferAccountsFragmentPresenter(this, isSourceAccount)
        // The presenter gets onViewCreated before getData.
        presenter.onViewCreated()
        presenter.getData()
    }

    /**
     * The position is only stored; the scroll waits for the next header height.
     */
    override fun scrollAtPosition(position: Int) { lastCheckedPosition = position }

    override fun forward(delay: Int) {
        // iActionsFragment is set by newInstance, or in onAttach from the parent fragment.
        iActionsFragment.performForwardSwipe(delay)
    }

    override fun enableRootview(enable: Boolean) {
        iActionsFragment.enableRootview(enable)
    }

    override fun sendHeightCurrentHeader(height: Int) {
        // For example, scrollAtPosition(5) followed by sendHeightCurrentHeader(48) jumps to row 5,
        // then slides 48 px. The reset to -1 stops later header reports from scrolling again.
        if (lastCheckedPosition > 0) {
            stickyLayoutManager?.scrollToPosition(lastCheckedPosition)
            // Shifts the list vertically by the header height, in pixels.
            binding.recyclerView.smoothScrollBy(0, height)
            lastCheckedPosition = -1
        }
    }

    override fun showAddBeneficiary(addBeneficiaryModel: AddBeneficiaryModel) {
        // Returns when the fragment is detached, has no activity, or a popup is already showing; a
        // dismissed popup does not block a new one.
        if(!isAdded || activity == null || addBeneficiaryPopup != null && addBeneficiaryPopup!!.isShowing){
            return
        }

        (tracker as TrackerManager).track(R.array.AddBeneficiary)

        // A one-button dialog; the result is kept so the guard above and onDestroyView can reach
        // it.
        addBeneficiaryPopup = DialogHelper.showDialog(
            activity,
            null,
            true,
            getString(R.string.transfer_add_beneficiary_popup_title),
            CommonUtils.getStringRes(R.string.transfer_add_beneficiary_popup_message),
            arrayListOf(
                DialogButton(
                    getString(R.string.transfer_add_beneficiary_popup_action_confirm),
                    null,
                    null))
        )
    }

    override fun showEmptyList() {
        // In the empty state, the loader and the list are hidden and secondText is shown in their
        // place.
        binding.progressBar.visibility = View.GONE
        binding.secondText.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
    }

    override fun updateAmount(amount: String) {
        // The amount fills the placeholder of the reminder string resource.
        binding.firstText.text = String.format(CommonUtils.getStringRes(R.string.transfer_amount_reminder), amount)
    }

    override fun updateItem(newCheckedItem: Tagged) {
        // Does nothing until updateList has built the adapter.
        adapter?.updateItem(newCheckedItem)
    }

    override fun updateList(iBaseModels: List<Tagged>) {
        // Lists that arrive while the fragment is detached are dropped.
        if(isAdded) {
            binding.progressBar.visibility = View.GONE
            binding.secondText.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            // Adapter and sticky layout manager are built once per view, on the first list; later
            // calls only replace the data, so animFromRight applies to that first build alone.
            if(adapter == null) {
                adapter = TransferAccountsListAdapter(context, presenter, animFromRight).also {
                    stickyLayoutManager = StickyLayoutManager(it, this).apply {
                        setStickyOffset(R.color.quaternarySystem)
                    }
                    binding.recyclerView.adapter = it
                    binding.recyclerView.layoutManager = stickyLayoutManager
                }
            }
            // Each call hands the adapter a new mutable copy of the given list.
            adapter?.data = iBaseModels.toMutableList()
        }
    }

    override fun updateSourceAccountHeader() {
        binding.fourthText.text = Html.fromHtml(CommonUtils.getStringRes(R.string.transfer_from_title), Html.FROM_HTML_MODE_LEGACY)
        // The source side has no reminder line, so thirdText is hidden.
        binding.thirdText.visibility = View.GONE
    }

    override fun updateTargetAccountHeader(sourceName: String) {
        binding.fourthText.text = Html.fromHtml(CommonUtils.getStringRes(R.string.transfer_to_title), Html.FROM_HTML_MODE_LEGACY)
        // The chosen source's name fills the placeholder of the reminder resource.
        binding.thirdText.text = String.format(CommonUtils.getStringRes(R.string.transfer_from_reminder), sourceName)
    }

    companion object {
        /**
         * The fields are set directly so the instance can be used at once, and they are copied
         * into arguments so onAttach can restore them for a fresh instance.
         */
        fun newInstance(iActionsFragment: TransferDefinitionFragmentContract.ActionsFragment, isSourceAccount: Boolean, animFromRight: Boolean) = TransferAccountsFragment().apply {
            this.isSourceAccount = isSourceAccount
            this.iActionsFragment = iActionsFragment
            this.animFromRight = animFromRight
            arguments = Bundle().apply { putBoolean("isSourceAccount", isSourceAccount); putBoolean("animFromRight", animFromRight) }
        }
    }
}
