/*
 * A Runnable that picks one of three jobs by variant, taking a receiver and three arguments as
 * untyped values that each branch casts to the types it expects. Variants 0 and 1 forward to
 * static Code helpers on DefaultScheduler and UserMetadata. Any other value shows an
 * account-details list in a TabListBinding. It builds the list's adapter and sticky layout manager
 * once per fragment, then loads the FirstLoaded items.
 */
package app.accountdetails

import android.view.View
import androidx.fragment.app.transient_
import app.binding.TabListBinding
import app.accounts.detail2.AccountDetailsEventHandler
import app.accounts.detail2.AccountDetailsPremiumAction
import app.accounts.detail2.DetailsState
import app.accounts.detail2.FirstLoaded
import app.accounts.detail3.AccountDetailsAdapter
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.firebase.crashlytics.internal.metadata.RolloutAssignment
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.components.sticky_header.StickyLayoutManager
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.SwitchableFunction2
import com.pelnenex.androlinxo.featurebase.ui.accountdetails.AccountDetailsFragment

/**
 * What target and the three arguments mean depends on variant, and a mismatch makes the casts in
 * run throw ClassCastException.
 */
class ActionRunnable(
    val variant: Int,
    val target: Any,
    val firstArg: Any,
    val secondArg: Any,
    val thirdArg: Any
) : Runnable {

    override fun run() {
        return when (variant) {
            0 -> {
                // Arguments go in the order scheduler, transport context, callback, event.
                DefaultScheduler.Code(
                    target as DefaultScheduler,
                    firstArg as TransportContext,
                    secondArg as TransportScheduleCallback,
                    thirdArg as EventInternal
                )
            }
            1 -> {
                val userMetadata = target as UserMetadata
                val str = firstArg as String
                val list = thirdArg as List<RolloutAssignment>
                // The argument order differs from the field order here: the string comes first,
                // then secondArg as the map, then thirdArg as the list.
                UserMetadata.Code(userMetadata, str, secondArg as Map<String, String>, list)
            }
            else -> {
                // This fallback branch serves every variant other than 0 and 1, for example 2 or
                // -1.
                val binding = target as TabListBinding
                val fragment = firstArg as AccountDetailsFragment
                val openDraroTia = secondArg as transient_
                val state = thirdArg as DetailsState
                val errorView = binding.errorView
                val recyclerView = binding.recyclerView

                // The progress and error views are hidden and the list is shown, so whatever was
                // visible before is replaced by the list.
                binding.progressBar.setVisibility(View.GONE)
                errorView.setVisibility(View.GONE)
                recyclerView.setVisibility(View.VISIBLE)

                // Setup runs only while fragment.rowsAdapter is null; the adapter is stored there, so
                // later runs only refresh its data.
                if (fragment.rowsAdapter == null) {
                    // Each handler is bound to the fragment and gets a distinct Int within its
                    // class: AccountDetailsEventHandler 0 to 3, AccountDetailsPremiumAction 0 to
                    // 2, SwitchableFunction2 1. They reach the adapter in this order.
                    val tabsViewModel = fragment.viewModel
                    val detailsEventHandler = AccountDetailsEventHandler(fragment, 0)
                    val tabEventHandler = AccountDetailsEventHandler(fragment, 1)
                    val forecastTabEventHandler = SwitchableFunction2(fragment, 1)
                    val accountDetails2HomeTabEventHandler = AccountDetailsPremiumAction(fragment, 0)
                    val comboEventHandler = AccountDetailsEventHandler(fragment, 2)
                    val monthMonitoringEventHandler = AccountDetailsEventHandler(fragment, 3)
                    val monthBudgetingEventHandler = AccountDetailsPremiumAction(fragment, 1)
                    val enableForecastEventHandler = AccountDetailsPremiumAction(fragment, 2)
                    // The also block stores the adapter in fragment.rowsAdapter before setAdapter
                    // receives it, so the layout manager built below can read it back.
                    recyclerView.setAdapter(
                        AccountDetailsAdapter(
                            detailsEventHandler,
                            tabEventHandler,
                            forecastTabEventHandler,
                            accountDetails2HomeTabEventHandler,
                            comboEventHandler,
                            monthMonitoringEventHandler,
                            monthBudgetingEventHandler,
                            enableForecastEventHandler,
                            openDraroTia,
                            tabsViewModel.getPrefRepository(),
                            tabsViewModel,
                            tabsViewModel.forecastTab,
                            tabsViewModel.investmentsTab,
                            tabsViewModel.availabilitiesTab,
                            tabsViewModel.allocationTab,
                            tabsViewModel.transactionsHelper,
                            tabsViewModel.wealthRepository
                        )
                            .also { fragment.rowsAdapter = it })
                    fragment.context
                    // The layout manager is built from the stored adapter, with null as its second
                    // argument.
                    val stickyLayoutManager = StickyLayoutManager(fragment.rowsAdapter, null)
                    stickyLayoutManager.savedPosition = 5
                    val headerDecoration = stickyLayoutManager.headerDecoration
                    // The header decoration is read once and null-checked before each write, and
                    // savedPosition and headerSize both end at 0.
                    if (null != headerDecoration) {
                        headerDecoration.headerSize = 5
                    }
                    stickyLayoutManager.savedPosition = 0
                    if (null != headerDecoration) {
                        headerDecoration.headerSize = 0
                    }
                    // The sticky offset is given a color resource id.
                    stickyLayoutManager.setStickyOffset(R.color.quaternarySystem)
                    recyclerView.setLayoutManager(stickyLayoutManager)
                    // The listener is added only during first-time setup, so later runs do not
                    // register it a second time.
                    recyclerView.addOnScrollListener(fragment.scrollListener)
                }

                // The adapter is read back from the fragment, so the first run and later runs
                // update the same adapter.
                val rowsAdapter = fragment.rowsAdapter
                if (null != rowsAdapter) {
                    // State must be FirstLoaded, and any other DetailsState makes this cast throw.
                    rowsAdapter.updateDataSet((state as FirstLoaded).items)
                }
                // Every run returns the list to the top after the data update.
                recyclerView.scrollToPosition(0)
            }
        }
    }

}
