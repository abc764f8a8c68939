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
     * Cast in run() to the type that [type] expects. A mismatched pair throws ClassCastException
     * when the runnable runs, not when it is built.
     */
    val target: Any?
    val visible: Boolean

    constructor(type: Int, target: Any?, visible: Boolean) {
        this.type = type
        this.target = target
        this.visible = visible
    }

    /**
     * Same as the other constructor; it only narrows the accepted target type.
     */
    constructor(type: Int, target: Fragment, visible: Boolean) {
        this.type = type
        this.target = target
        this.visible = visible
    }

    /**
     * Visibility values are the View constants: 0 is VISIBLE and 8 is GONE. For the loading
     * screens (3, 6, 7, 8 and 10), true shows the progress view and hides the content, and false
     * does the reverse.
     */
    override fun run() {
        when (this.type) {
            3 -> {
                val alertFragment = this.target as AlertFragment
                if (this.visible) {
                    // Loading hides both the content and the error view, so only the progress bar
                    // shows.
                    alertFragment.binding.list.setVisibility(8)
                    alertFragment.binding.cardContainer.setVisibility(8)
                    alertFragment.binding.progressBar.setVisibility(0)
                } else {
                    AlertFragment.DEFAULT_INDEX
                    // When loading ends, the fragment decides list visibility itself, and only the
                    // progress bar is hidden here.
                    alertFragment.updateListVisibility()
                    alertFragment.binding.progressBar.setVisibility(8)
                }
            }
            5 -> {
                val personalizedFragment = this.target as PersonalizedFragment
                if (this.visible) {
                    // Here true means there is content to list, so the empty view is gone and the
                    // list is shown.
                    personalizedFragment.view?.findViewById<View>(R.id.tv_text_help)?.setVisibility(8)
                    personalizedFragment.binding.recyclerView.setVisibility(0)
                } else {
                    personalizedFragment.view?.findViewById<View>(R.id.tv_text_help)?.setVisibility(0)
                    personalizedFragment.binding.recyclerView.setVisibility(8)
                }
            }
            6 -> {
                val listAlvoLixFragment = this.target as ListAlvoLixFragment
                if (this.visible) {
                    listAlvoLixFragment.binding.recyclerView.setVisibility(8)
                    listAlvoLixFragment.view?.findViewById<View>(R.id.tv_text_help)?.setVisibility(8)
                    listAlvoLixFragment.binding.progressBar.setVisibility(0)
                } else {
                    listAlvoLixFragment.binding.recyclerView.setVisibility(0)
                    listAlvoLixFragment.view?.findViewById<View>(R.id.tv_text_help)?.setVisibility(0)
                    listAlvoLixFragment.binding.progressBar.setVisibility(8)
                }
            }
            7 -> {
                val editCytaVoFragment = this.target as EditCytaVoFragment
                if (this.visible) {
                    editCytaVoFragment.binding.contentLayout.setVisibility(8)
                    editCytaVoFragment.binding.progressBar.setVisibility(0)
                } else {
                    editCytaVoFragment.binding.contentLayout.setVisibility(0)
                    editCytaVoFragment.binding.progressBar.setVisibility(8)
                }
            }
            8 -> {
                val selectAccountsFragment = this.target as SelectAccountsFragment
                if (this.visible) {
                    selectAccountsFragment.binding.recyclerView.setVisibility(8)
                    selectAccountsFragment.binding.progressBar.setVisibility(0)
                } else {
                    selectAccountsFragment.binding.recyclerView.setVisibility(0)
                    selectAccountsFragment.binding.progressBar.setVisibility(8)
                }
            }
            10 -> {
                val viewSelectFragment = this.target as ViewSelectFragment
                if (this.visible) {
                    viewSelectFragment.binding.list.setVisibility(8)
                    viewSelectFragment.binding.progressBar.setVisibility(0)
                } else {
                    viewSelectFragment.binding.list.setVisibility(0)
                    viewSelectFragment.binding.progressBar.setVisibility(8)
                }
            }
            else -> {
                // Only the screens above post this runnable; any other type does nothing.
            }
        }

    }
}
