/*
 * Hosts the search screen. It inflates the navigation layout, sets up a toolbar whose back arrow
 * finishes the activity, and adds a SearchFragment to the fragment_search container, handing it
 * the launching intent's extras as arguments. The fragment is added only on a fresh start, because
 * after recreation the fragment manager restores the earlier one. A view event is logged on every
 * onCreate, and the injected tracker must be a TrackerManager or the cast throws.
 */
package com.pelnenex.androlinxo.featurebase.ui.search

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.commit

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.BaseSlidingPanelActivity

import app.tracking3.TrackerManager
import compat.ColorResolver
import app.binding.NavSectionHolder
import search.SearchFragment
import app.account.label.tintToolbar
import tracking.Tracker2

import javax.inject.Inject

class SearchActivity : BaseSlidingPanelActivity() {

    @Inject
    lateinit var tracker : Tracker2
    private lateinit var binding: NavSectionHolder

    override fun onCreate(savedInstanceState: Bundle?) {

        binding = NavSectionHolder.inflate(layoutInflater)
        // The binding has to exist before super.onCreate, which receives its root view.
        super.onCreate(binding.root, savedInstanceState)

        binding.toolBarLayout.toolbar.setTitle(getString(R.string.search_activity_title))
        binding.toolBarLayout.toolbar.navigationIcon =
            ColorResolver.getDrawable(this, R.drawable.ic_navbar_back)
        binding.toolBarLayout.toolbar.tintToolbar(this)

        binding.toolBarLayout.toolbar.setNavigationOnClickListener { finish() }

        val extras = intent?.extras

        val fragment: Fragment = SearchFragment()

        if (extras != null) {
            fragment.arguments = extras
        }
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(R.id.fragment_search, fragment, null)
            }
        }
        (tracker as TrackerManager).logBrazeEvent(R.string.view_search)
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
