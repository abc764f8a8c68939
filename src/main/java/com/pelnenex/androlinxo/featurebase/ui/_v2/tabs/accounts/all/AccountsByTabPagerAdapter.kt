/*
 * Supplies four accounts tab pages to a pager, building each through
 * AccountsByTabLayout.newInstance with the shared screen. It remembers the current primary page as
 * currentFragment. When the adapter is notified of changes, it pushes the latest screenData and
 * savedState into the page whose position matches the filter's ordinal, so callers must set those
 * two fields before notifying.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class AccountsByTabPagerAdapter(
    private val accountsScreen: AccountsScreen?,
    val fragmentManager: FragmentManager,
) : FragmentPagerAdapter(
    fragmentManager,
    0
) {

    var currentFragment:AccountsByTabLayoutInterface? = null

    override fun getItem(position: Int): Fragment {
        return AccountsByTabLayout.newInstance(position, accountsScreen)
    }

    override fun getCount(): Int {
        return 4
    }

    var screenData:AccountsScreen.AccountScreenData? = null
    var savedState: AccountsScreen.AccountSavedStateData? = null

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        if (currentFragment != `object`) {
            // The cast assumes every page implements AccountsByTabLayoutInterface; any other page
            // object would throw here.
            currentFragment =  `object` as AccountsByTabLayoutInterface
        }
        super.setPrimaryItem(container, position, `object`)
    }

    // Re-renders the page matching the current filter whenever the adapter is notified
    override fun getItemPosition(`object`: Any): Int {
        (`object` as? AccountsByTabLayoutInterface)?.let {
            if (screenData?.filter?.ordinal == it.position) {
                screenData?.let { data ->
                    it.render(data,savedState)
                }
            }
        }
        // Still returns the default POSITION_UNCHANGED, so matching pages are re-rendered in place
        // rather than recreated.
        return super.getItemPosition(`object`)
    }


}
