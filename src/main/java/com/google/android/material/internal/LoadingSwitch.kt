/*
 * Switches one of six fragment screens between a loading state and its content, chosen by an
 * integer type code. A screen builds the runnable with its type, itself as target and a visibility
 * flag, then hands it off to run later. run() casts the target to the screen class for that code
 * and flips the matching views through the fragment's binding or its root view. Instances share no
 * state, and run() only reads the three fields set at construction. Because it calls
 * setVisibility, run() must execute on the UI thread.
 */
package com.google.android.material.internal

import app.accountselect.SelectAccountsFragment
import android.view.View
import androidx.fragment.app.Fragment
import com.pelnenex.androlinxo.featurebase.ui.notification.list.AlertFragment
import com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.ListAlvoLixFragment
import com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.edit.EditCytaVoFragment
import app.personalized.PersonalizedFragment
import app.viewselect.ViewSelectFragment
import com.pelnenex.androlinxo.featurebase.R

// Runnable that switches the loading and content views of the screen selected by [type].
class LoadingSwitch : Runnable {
    /**
     * Selects the branch in run(): 3, 5, 6, 7, 8 and 10 each pick the screen that posts it (the
     * types nothing posts stand in LoadingSwitchInternals.kt, out of the build).
     */
    val type: Int
    /**
     * The screen whose views are switched. run() casts it to the fragment class that matches type,
     * so a target of another class throws ClassCastException.
     */
    val target: Any?
    val visible: Boolean

    /**
     * Accepts any target; the cast in run() is the only check that it fits the type.
     */
    constructor(type: Int, target: Any?, visible: Boolean) {
        this.type = type
        this.target = target
        this.visible = visible
    }

    /**
     * Fragment overload that stores the same three fields. Calls with a Fragment argument resolve
     * here as the more specific overload.
     */
    constructor(type: Int, target: Fragment, visible: Boolean) {
        this.type = type
        this.target = target
        this.visible = visible
    }

    /**
     * For the loading screens (3, 6, 7, 8 and 10), true shows the progress view and hides the
     * content, and false does the reverse.
     */
    override fun run() {
        when (this.type) {
            3 -> {
                // While loading, type 3 hides both the list and the card container.
                val alertFragment = this.target as AlertFragment
                if (this.visible) {
                    alertFragment.binding.list.setVisibility(View.GONE)
                    alertFragment.binding.cardContainer.setVisibility(View.GONE)
                    alertFragment.binding.progressBar.setVisibility(View.VISIBLE)
                } else {
                    // On leaving loading, the fragment chooses which of list and card to show, so
                    // only the progress bar is hidden here, after updateListVisibility() has run.
                    alertFragment.updateListVisibility()
                    alertFragment.binding.progressBar.setVisibility(View.GONE)
                }
            }
            5 -> {
                val personalizedFragment = this.target as PersonalizedFragment
                if (this.visible) {
                    // Type 5 has no progress bar: true shows the recycler and hides the help text,
                    // and false shows the help text in its place. The help text is found through
                    // the fragment's root view, so if that view is null the lookup is skipped
                    // while the recycler still changes.
                    personalizedFragment.view?.findViewById<View>(R.id.tv_text_help)?.setVisibility(View.GONE)
                    personalizedFragment.binding.recyclerView.setVisibility(View.VISIBLE)
                } else {
                    personalizedFragment.view?.findViewById<View>(R.id.tv_text_help)?.setVisibility(View.VISIBLE)
                    personalizedFragment.binding.recyclerView.setVisibility(View.GONE)
                }
            }
            6 -> {
                val listAlvoLixFragment = this.target as ListAlvoLixFragment
                if (this.visible) {
                    listAlvoLixFragment.binding.recyclerView.setVisibility(View.GONE)
                    listAlvoLixFragment.view?.findViewById<View>(R.id.tv_text_help)?.setVisibility(View.GONE)
                    listAlvoLixFragment.binding.progressBar.setVisibility(View.VISIBLE)
                } else {
                    // After loading, type 6 shows the recycler and the help text together.
                    listAlvoLixFragment.binding.recyclerView.setVisibility(View.VISIBLE)
                    listAlvoLixFragment.view?.findViewById<View>(R.id.tv_text_help)?.setVisibility(View.VISIBLE)
                    listAlvoLixFragment.binding.progressBar.setVisibility(View.GONE)
                }
            }
            7 -> {
                val editCytaVoFragment = this.target as EditCytaVoFragment
                if (this.visible) {
                    // Types 7, 8 and 10 swap one content view with the progress bar: contentLayout
                    // here, recyclerView for type 8 and list for type 10.
                    editCytaVoFragment.binding.contentLayout.setVisibility(View.GONE)
                    editCytaVoFragment.binding.progressBar.setVisibility(View.VISIBLE)
                } else {
                    editCytaVoFragment.binding.contentLayout.setVisibility(View.VISIBLE)
                    editCytaVoFragment.binding.progressBar.setVisibility(View.GONE)
                }
            }
            8 -> {
                val selectAccountsFragment = this.target as SelectAccountsFragment
                if (this.visible) {
                    selectAccountsFragment.binding.recyclerView.setVisibility(View.GONE)
                    selectAccountsFragment.binding.progressBar.setVisibility(View.VISIBLE)
                } else {
                    selectAccountsFragment.binding.recyclerView.setVisibility(View.VISIBLE)
                    selectAccountsFragment.binding.progressBar.setVisibility(View.GONE)
                }
            }
            10 -> {
                val viewSelectFragment = this.target as ViewSelectFragment
                if (this.visible) {
                    viewSelectFragment.binding.list.setVisibility(View.GONE)
                    viewSelectFragment.binding.progressBar.setVisibility(View.VISIBLE)
                } else {
                    viewSelectFragment.binding.list.setVisibility(View.VISIBLE)
                    viewSelectFragment.binding.progressBar.setVisibility(View.GONE)
                }
            }
            else -> {
                // Only the screens above post this runnable; any other type does nothing.
            }
        }

    }
}
