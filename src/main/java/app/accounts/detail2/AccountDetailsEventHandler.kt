/*
 * Routes untyped callbacks from the account details screen to the fragment's view model. The
 * branch is chosen by the integer type fixed at construction, not by the item's runtime class.
 * Type 0 selects a tab, 1 selects a period, 2 sets the switch and republishes the tab state, and
 * any other value opens a fund page and tracks it. Every branch casts the item unchecked, so a
 * wrong pairing throws ClassCastException.
 */
package app.accounts.detail2

import androidx.recyclerview.widget.LinearLayoutManager
import app.account.model.AccountPeriod
import app.model.AccountTabEntry
import app.tracking3.TrackingParams
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.model.WealthMainInfoItem
import com.pelnenex.androlinxo.featurebase.ui.accountdetails.AccountDetailsFragment
import com.pelnenex.androlinxo.featurebase.ui.webview.classic.WebViewActivity

class AccountDetailsEventHandler constructor(
    private val fragment: AccountDetailsFragment,
    private val type: Int,
) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        when (type) {
            0 -> {
                val tabInfoModel = item as AccountTabEntry
                // Passes the last completely visible position. This falls back to 0 when the
                // binding, the recycler view or a linear layout manager is absent, and
                // RecyclerView can report -1 when nothing is fully visible.
                fragment.viewModel.selectTab(tabInfoModel, (fragment.binding?.recyclerView?.layoutManager as? LinearLayoutManager)?.findLastCompletelyVisibleItemPosition() ?: 0)
            }
            1 -> {
                val period = item as AccountPeriod
                fragment.viewModel.onPeriodSelected(period)
            }
            2 -> {
                val viewModel = fragment.viewModel
                // A null item throws here, because it is cast to a non-null Boolean.
                viewModel.switchEnabled = item as Boolean
                val state = viewModel.currentTabsState()
                // The state is republished only when the view model can build one, so the screen
                // redraws with the new switch value.
                if (state != null) {
                    viewModel.liveState.value = state
                }
            }
            else -> {
                val wealthItem = item as WealthMainInfoItem
                // Without a code, neither the page nor the tracking event happens.
                if (wealthItem.code != null) {
                    val url = "https://iframes.opcvm360.com/fund/" + wealthItem.code +
                        "?iframekey=YOUR_IFRAME_KEY&styleurl=https:%2F%2Fservices.opcvm360.com%2Fstatic%2Fcss%2Fiframes%2Fclient.css"
                    WebViewActivity.start(
                        fragment.requireContext(),
                        emptyMap(),
                        url,
                        title = fragment.getString(R.string.saving_detail_investments_main_info_detail_web_view_title),
                    )
                    val viewModel = fragment.viewModel
                    // Tracking is skipped when the current account id does not resolve to an
                    // account.
                    val account = viewModel.getAccountById(viewModel.account?.id)
                    if (account != null) {
                        val params = TrackingParams()
                        val savings = account.savings
                        params.setSavingsInfo(
                            savings?.family,
                            savings?.type,
                            viewModel.getProviderFromBankConnectionId(account.bankConnectionId),
                            "Investments",
                            null,
                        )
                        viewModel.tracker.trackWithOptions(R.array.ViewFundsDetails, params.snapshot())
                    }
                }
            }
        }
    }
}
