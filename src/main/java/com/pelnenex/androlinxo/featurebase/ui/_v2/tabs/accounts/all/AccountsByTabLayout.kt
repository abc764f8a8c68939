/*
 * A Fragment that shows one tab of an accounts list in a RecyclerView with pull-to-refresh, and
 * forwards user actions to the event handler of a shared AccountsScreen. The screen pushes data
 * through render, which replaces the list only when the data's filter matches this tab's position.
 * saveState reports the scroll position back to the handler, and a later render restores it. Row
 * clicks arrive as lambdas that read an adapter index from the view's tag and look the item up in
 * the adapter's accountsItem list. Instances are built with newInstance so that position and
 * accountsScreen are set before the view exists.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RefreshListHolder
import app.snackbar.SnackbarType
import app.snackbar.SnackbarUtils
import addaccount.AddAccountParams
import addaccount.AddAccountParams2
import addaccount.ProviderInfo2
import com.google.android.material.snackbar.Snackbar
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.adapter.AccountsAdapter
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountActionItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountLoadingItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.EmptyTypeItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.IAccountItem
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.ActionCardsLayoutInterface
import app.tracking.EventCategory
import additionalinfo.model.ActionCardDetails
import additionalinfo.model.RefreshAction

class AccountsByTabLayout : Fragment(), AccountsByTabLayoutInterface, ActionCardsLayoutInterface {

    /**
     * Index into AccountsTabEnum.values(). NO_POSITION (-1) makes render return at once and makes
     * onLoanOfferClick send a null tab name.
     */
    override var position: Int = NO_POSITION

    /**
     * Set by newInstance and cleared in onDestroyView. While it is null, every event forwarded
     * through eventHandler is dropped silently.
     */
    var accountsScreen: AccountsScreen? = null

    /**
     * Only non-null between onCreateView and onDestroyView.
     */
    private var binding: RefreshListHolder? = null

    override fun onAddAccountClicked(addAccountParams: AddAccountParams) {
        accountsScreen?.eventHandler?.onAddAccount(addAccountParams)
    }

    override fun onAddAccountClosed(addAccountParams: AddAccountParams): Int? {
        // Takes the first AccountActionItem in the adapter's list. The matching card must then
        // have the same providerId and channelMode. Both params are cast to AddAccountParams2, so
        // the argument must be of that type.
        val accountActionItem = ((binding?.recyclerView?.adapter as? AccountsAdapter)?.accountsItem?.firstOrNull { it is AccountActionItem }
                as? AccountActionItem)
        val providerInfo2 = accountActionItem?.actionCardItem?.firstOrNull { (it as? ProviderInfo2)?.addAccountParams?.let { addAccountParams2 -> (addAccountParams as AddAccountParams2).providerId == (addAccountParams2 as AddAccountParams2).providerId && addAccountParams.channelMode == addAccountParams2.channelMode } == true
        } as? ProviderInfo2

        // Removes the closed card and returns the position it had
        val index = if (providerInfo2 != null) {
            val index = accountActionItem!!.actionCardItem.indexOf(providerInfo2)
            accountActionItem.actionCardItem.remove(providerInfo2)
            index
        } else null

        // After a removal that leaves one card, for example [A, B] minus A, the row is redrawn.
        // The check runs even when no card matched.
        if (accountActionItem != null && accountActionItem.actionCardItem.size == 1) {
            val index = (binding?.recyclerView?.adapter as? AccountsAdapter)?.accountsItem?.indexOf(accountActionItem)
            if (index != null) {
                (binding?.recyclerView?.adapter as? AccountsAdapter)?.notifyItemChanged(index)
            }
        }
        // The handler is told about the close whether or not a card was found. In that case the
        // method returns null.
        accountsScreen?.eventHandler?.onCloseActionCard(addAccountParams)

        return index
    }

    override fun onAddConnectionClicked() {
        accountsScreen?.eventHandler?.onAddConnection(EventCategory.ACTION_CARDS)
    }

    override fun onAdditionalInformationClicked(additionalInformationAction: ActionCardDetails) {
        accountsScreen?.eventHandler?.onAdditionalInformationClick(additionalInformationAction, EventCategory.ACTION_CARDS_INFORMATION)
    }

    /**
     * The index is the adapter position. A RefreshAction clears the row's additional information
     * to an empty map and redraws the row before the handler is called. If the item there is not
     * an AccountItem, nothing is cleared, but the row is still redrawn.
     */
    fun onAdditionalInformationAction(index: Int, additionalInformationAction: ActionCardDetails) {
        if (additionalInformationAction is RefreshAction) {
            (binding?.recyclerView?.adapter as? AccountsAdapter)?.accountsItem?.get(index)?.let { it as? AccountItem }?.additionalInformationUIModels = emptyMap()
            binding?.recyclerView?.adapter?.notifyItemChanged(index)
        }
        accountsScreen?.eventHandler?.onAdditionalInformationClick(additionalInformationAction, EventCategory.ACCOUNTS_LIST)
    }

    private fun onBankAccountClick(v: View) {
        // The tag holds the adapter position. A missing or non-Int tag makes the click do nothing.
        val index = v.tag as? Int
        if (index != null) {
            val accountItem = (binding?.recyclerView?.adapter as AccountsAdapter).accountsItem.get(index) as? AccountItem
            if (accountItem != null) {
                accountsScreen?.eventHandler?.onBankAccountSelected(accountItem)
            }
        }
    }

    private fun onCreditCardClick(v: View) {
        // Credit card rows carry two tags, position and card id. Both are hard casts, so both must
        // be set on the view.
        val index = v.getTag(R.id.position_tag) as Int
        val creditCardId = v.getTag(R.id.cb_id_tag) as String

        val accountItem = (binding?.recyclerView?.adapter as AccountsAdapter).accountsItem.get(index) as? AccountItem
        if (accountItem != null) {
            accountsScreen?.eventHandler?.onCreditCardSelected(accountItem, creditCardId)
        }
    }

    private fun onForecastClick(v: View) {
        val index = v.tag as? Int
        if (index != null) {
            val accountItem = (binding?.recyclerView?.adapter as AccountsAdapter).accountsItem.get(index) as? AccountItem
            if (accountItem != null) {
                accountsScreen?.eventHandler?.onForecastSelected(accountItem)
            }
        }
    }

    private fun onLoanOfferClick() {
        // For example, position 1 sends AccountsTabEnum.values()[1].name.
        accountsScreen?.eventHandler?.clickOnLoanOffer(if (position == NO_POSITION) null else AccountsTabEnum.values()[position].name)
    }

    private fun onSimulateYelloanClick() {
        accountsScreen?.eventHandler?.clickOnSimulateYelloanCard()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.v2_accounts_by_tab_layout, container, false)

        binding = RefreshListHolder.bind(view)
        return view
    }

    override fun onDestroyView() {
        // References are dropped before super so that callbacks arriving after the view is gone
        // reach no handler.
        accountsScreen = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setRecycleView()
        setSwipeRefresh()
    }

    override fun render(screenData: AccountsScreen.AccountScreenData, savedState: AccountsScreen.AccountSavedStateData?) {
        // A fragment without a tab position never renders.
        if (position == NO_POSITION) return

        val currentTabPosition = AccountsTabEnum.values()[position]

        // Data meant for another tab leaves the list untouched, but saved scroll state below is
        // still applied.
        if (screenData.filter == currentTabPosition) {
            ((if (position == 0) {
                // Only the first tab strips EmptyTypeItem entries, so [EmptyTypeItem, X] becomes
                // [X]. A null list shows a single loading row. The result is copied into a new
                // ArrayList for the adapter.
                screenData.accounts?.filter { it !is EmptyTypeItem } ?: arrayListOf(AccountLoadingItem())
            } else {
                screenData.accounts ?: arrayListOf(AccountLoadingItem())
            }).let { ArrayList<IAccountItem>(it) }).let {
                (binding?.recyclerView?.adapter as? AccountsAdapter)?.accountsItem = it
            }

            binding?.recyclerView?.adapter?.notifyDataSetChanged()

            // Pull-to-refresh is allowed only when no sync is running. A null value leaves the
            // current state unchanged.
            screenData.hasSyncOnGoing?.let {
                binding?.refreshLayout?.isEnabled = !it
            }
        }

        savedState?.let { save ->
            save.recycleViewFirstVisiblePositionIndex?.let { position ->
                (binding?.recyclerView?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position.toInt(), save.offsetTop?.toInt() ?: 0)
            }
        }
    }

    override fun saveState() {
        binding?.recyclerView?.let { rv ->
            accountsScreen?.eventHandler?.let {
                // The pixel offset is the first child's top minus the list's top padding. For
                // example, top 40 with padding 16 gives 24. It is negative when the row is partly
                // scrolled off. Nothing is saved without a binding and a handler.
                val firstVisibleItemIndex = (rv.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()

                val view = rv.getChildAt(0)
                val offsetTop = view?.run { top - rv.paddingTop } ?: 0
                it.onSaveState(AccountsScreen.AccountSavedStateData(recycleViewFirstVisiblePositionIndex = firstVisibleItemIndex, offsetTop = offsetTop))
            }
        }
    }

    private fun setRecycleView() {
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        // The lambdas are positional, so their order must match the AccountsAdapter constructor.
        // The fragment itself is passed as the last argument.
        binding?.recyclerView?.adapter = AccountsAdapter(
            { onBankAccountClick(it) },
            { onComputeYelloanCardClick() },
            { onForecastClick(it) },
            { v -> onCreditCardClick(v) },
            { index, additionalInformation -> onAdditionalInformationAction(index, additionalInformation) },
            { v -> onTopContentCardsClick(v) },
            { v -> onContentCardsListClick(v) },
            { v -> onSelectedGroupClick(v) },
            { onSimulateYelloanClick() },
            { onAddConnectionRequested() },
            { onLoanOfferClick() },
            this,
        )
    }

    private fun setSwipeRefresh() {
        // The trigger distance is given in dp and converted to pixels
        binding?.refreshLayout?.resources?.displayMetrics?.let {
            // With DISTANCE_TRIGGER_SYNC 72 and density 2.0, the pull must travel 144 px.
            binding?.refreshLayout?.setDistanceToTriggerSync((DISTANCE_TRIGGER_SYNC * it.density).toInt())
        }
        // Refresh stays off until a render reports hasSyncOnGoing false.
        binding?.refreshLayout?.isEnabled = false
        binding?.refreshLayout?.setColorSchemeResources(R.color.primarySystem)
        binding?.refreshLayout?.setProgressBackgroundColorSchemeResource(R.color.quaternarySystem)

        binding?.refreshLayout?.setOnRefreshListener {
            activity?.let {
                SnackbarUtils.showWithDefaults(it, getString(R.string.settings_syncing), SnackbarType.DEFAULT, Snackbar.LENGTH_SHORT)?.show()

                accountsScreen?.eventHandler?.onSyncClick()

                // The spinner is stopped after TWO_SECONDS whether or not the sync has finished.
                // stopSyncRefresh tolerates a destroyed view because binding is null-checked.
                Handler().postDelayed({ stopSyncRefresh() }, TWO_SECONDS)
            }
        }
    }

    private fun onSelectedGroupClick(v: View) {
        accountsScreen?.eventHandler?.onClickOnSelectedGroup()
    }

    private fun onTopContentCardsClick(v: View) {
        // A missing tag is passed on as null.
        val clickPosition = v.tag as? Int
        accountsScreen?.eventHandler?.onClickOnTopContentCards(clickPosition)
    }

    private fun onContentCardsListClick(v: View) {
        accountsScreen?.eventHandler?.launchContentCardsList()
    }

    private fun onAddConnectionRequested() {
        accountsScreen?.eventHandler?.onAddConnection(EventCategory.ACCOUNTS_LIST)
    }

    private fun onComputeYelloanCardClick() {
        accountsScreen?.eventHandler?.clickOnComputeYelloanCard()
    }

    private fun stopSyncRefresh() {
        binding?.refreshLayout?.isRefreshing = false
        // Refresh is disabled again after each pull, so another pull needs a fresh render with no
        // sync ongoing.
        binding?.refreshLayout?.isEnabled = false
    }

    companion object {
        private const val NO_POSITION = -1
        private const val DISTANCE_TRIGGER_SYNC = 72
        private const val TWO_SECONDS = 2000L
        private const val ARGS_POSITION = "position"

        /**
         * Sets position both on the field, which this class reads, and in the arguments bundle
         * under ARGS_POSITION.
         */
        fun newInstance(position: Int, accountsScreen: AccountsScreen?): AccountsByTabLayout {
            val layout = AccountsByTabLayout()
            layout.accountsScreen = accountsScreen
            layout.position = position
            layout.arguments = Bundle().apply { putInt(ARGS_POSITION, position) }
            return layout
        }
    }
}
