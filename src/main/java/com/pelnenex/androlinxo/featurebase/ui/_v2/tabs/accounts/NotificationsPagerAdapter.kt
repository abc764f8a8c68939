/*
 * Supplies a two-page pager where page 0 shows alerts and page 1 shows a transaction list limited
 * to uncategorized items from the last 60 days. getItem builds each fragment only when the
 * FragmentManager lacks one, and packs the search parameters into the fragment's arguments bundle.
 * instantiateItem then reattaches the menu listener to whatever fragment comes back, so fragments
 * restored by the manager also get it. Only the visible page is resumed, because of the behavior
 * flag passed to the superclass.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.transactions2.AccountMenuListener
import app.transactions2.TransactionListFragment
import app.transactions3.AccountKind
import app.transactions3.DatesRange
import app.transactions3.TransactionSearchParams
import com.pelnenex.androlinxo.featurebase.ui.notification.list.AlertFragment
import com.pelnenex.data.shared.client.DateUtils
import com.pelnenex.data.shared.client.PelnenexDate
import java.util.Date

class NotificationsPagerAdapter(
    fm: FragmentManager,
    val accountMenuListener: AccountMenuListener
) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Must match the positions that getItem handles, because any position from 2 upward throws.
     */
    override fun getCount(): Int {
        return 2
    }

    override fun getItem(position: Int): Fragment {
        return when (position) {
            // The alerts page gets no arguments and no listener.
            0 -> AlertFragment()
            // getItem runs only when the FragmentManager holds no fragment for a position, so only
            // fresh instances get these arguments; instantiateItem sets the listener on every instance.
            1 -> TransactionListFragment().apply {
                // Uncategorized transactions of the last 60 days
                val searchParams = TransactionSearchParams().apply {
                    titleCriteria = AccountKind.Category
                    categoryId = 0L
                    datesRange = DatesRange(
                        DateUtils.addDays(PelnenexDate.today(), -60),
                        DateUtils.getPelnenexDate(Date()), null
                    )
                    loadItemsInSubcategories = true
                    useBudgetAccounts = false
                    useSavingsAccounts = false
                    useTrendsAccounts = false
                    excludeDuplicates = true
                }

                arguments = Bundle().apply {
                    // The keys are plain string literals, so the fragment that reads them must use
                    // exactly the same strings.
                    putSerializable("PARAM_TRANSACTION_SEARCH_PARAMS", searchParams)
                    putString(
                        "PARAM_TRANSACTION_CONTEXT", "NOTIFICATIONS"
                    )
                }
                listener = accountMenuListener
            }
            else -> throw RuntimeException("tab not implemented")
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Super returns the fragment the manager already holds for this position, or calls getItem
        // when there is none.
        val item = super.instantiateItem(container, position)
        (item as? TransactionListFragment)?.listener = accountMenuListener
        return item
    }
}
