/*
 * Applies one of three UI updates to the account detail tab list when run. It can replace the
 * adapter's items, append a loaded batch and scroll, or show or hide the forecast display tabs.
 * The kind code picks the branch and decides how state is cast. A state of a different type than
 * the branch expects throws a ClassCastException.
 */
package app.accounts.detail2

import android.view.View
import app.binding.TabListBinding
import logging.AppLogger
import basemodels.Tagged
import app.model.EmptyItem
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.forecast.ForecastDisplayType
import com.pelnenex.androlinxo.featurebase.ui.accountdetails.AccountDetailsFragment

/**
 * A [Runnable] that updates part of the account detail tab UI based on a [DetailsState].
 */
class TabStateUpdater(
    private val binding: TabListBinding,
    private val fragment: AccountDetailsFragment,
    private val state: Any,
    private val kind: Int) : Runnable {

    /**
     * Without a kind, the update is treated as a forecast visibility change.
     */
    constructor(binding: TabListBinding, fragment: AccountDetailsFragment, state: Any) :
        this(binding, fragment, state, FORECAST_VISIBILITY)

    override fun run() {
        // Kinds 0 and 1 are matched explicitly; every other value falls to the forecast branch.
        when (kind) {
            TAB_UPDATED -> { // Replacing the items
                binding.placeholder.visibility = View.GONE

                fragment.rowsAdapter?.clearItems() // Clear current items
                fragment.rowsAdapter?.updateItems((state as TabUpdated).items) // Add all the new items
            }
            // Appends to the existing rows rather than replacing them, and keeps only the Tagged
            // items from the state.
            TAB_LOADED -> {
                binding.placeholder.visibility = View.GONE

                // Remove placeholder if present
                if (fragment.rowsAdapter?.items?.lastOrNull() is EmptyItem) {
                    // A trailing EmptyItem placeholder is removed, and its removal notified,
                    // before appending, so it does not sit above the new rows.
                    val lastIndex: Int = fragment.rowsAdapter?.items?.lastIndex!!
                    fragment.rowsAdapter?.items?.removeAt(lastIndex)
                    fragment.rowsAdapter?.notifyItemRemoved(lastIndex)
                }
                // Merge the loaded items into the adapter
                fragment.rowsAdapter?.appendItems((state as TabLoaded).items.filterIsInstance<Tagged>())

                AppLogger.logger.info("PositionInList - State.TabLoaded. Position to scroll : " + (state as TabLoaded).positionToScroll)
                // The position comes from the state, such as the saved position of a revisited
                // tab, or 0.
                binding.recyclerView.scrollToPosition(state.positionToScroll)
            }
            else -> {
                if ((state as ForecastVisibility).visible) {
                    binding.tabLayout.visibility = View.VISIBLE
                    // Day and list tabs are built only while the layout is empty, so repeated
                    // visibility events do not duplicate them. Day is added first and List second.
                    if (binding.tabLayout.tabCount == 0) {

                        val day =
                            binding.tabLayout.newTab().setText(R.string.forecast_fragment_day)
                                .also {
                                    it.tag = ForecastDisplayType.Daily
                                }
                        binding.tabLayout.addTab(day)
                        val list =
                            binding.tabLayout.newTab().setText(R.string.forecast_fragment_list)
                                .also {
                                    it.tag = ForecastDisplayType.List
                                }
                        binding.tabLayout.addTab(list)

                        // Reset all listeners before adding the new one
                        binding.tabLayout.clearOnTabSelectedListeners()
                        // Clearing first leaves exactly one listener attached.
                        binding.tabLayout.addOnTabSelectedListener(
                            AccountDetailsTabListener(
                                fragment
                            )
                        )
                    }

                } else {
                    binding.tabLayout.visibility = View.GONE
                }
            }
        }
    }

    companion object {
        const val TAB_LOADED = 0
        const val TAB_UPDATED = 1
        const val FORECAST_VISIBILITY = 2
    }
}
