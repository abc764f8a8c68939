package com.google.android.material.internal

import app.accountdetail.AccountDetailFragment
import app.accountselect.SelectAccountsFragment
import android.view.View
import androidx.fragment.app.Fragment
import app.callbacks.AccountDetailsRefreshTask
import com.pelnenex.androlinxo.featurebase.ui._v2.MainPelnenexActivity
import com.pelnenex.androlinxo.featurebase.ui.notification.list.AlertFragment
import com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.ListAlvoLixFragment
import com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.edit.EditCytaVoFragment
import com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.edit.color.SelectColorCytaVoFragment
import app.personalized.PersonalizedFragment
import app.signin.SignInFragment
import app.account.label.AppTheme
import app.transactions2.TransactionListFragment
import app.viewselect.ViewSelectFragment

// Runnable that switches the loading and content views of the screen selected by [type].
class if__2 : Runnable {
    /**
     * Selects the branch in run(). Values 0 to 10 each pick one screen, and every other value
     * falls through to the transaction list branch.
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
     * screens (3, 4, 6 to 10 and the default branch), true shows the progress view and hides the
     * content, and false does the reverse.
     */
    override fun run() {
        when (this.type) {
            0 -> {
                val view = this.target as android.view.View
                ViewUtils.Code(view, this.visible)
            }
            1 -> {
                val mainPelnenexActivity = this.target as MainPelnenexActivity
                MainPelnenexActivity.setTransferTabVisible(mainPelnenexActivity, this.visible)
            }
            2 -> {
                val signInFragment = this.target as SignInFragment
                SignInFragment.DEFAULT_INDEX
                // Only true does any work here; false leaves the sign-in screen unchanged.
                if (this.visible) {
                    val activity = signInFragment.activity
                    if (activity != null) {
                        AppTheme.applyTheme(activity)
                    }
                    // The !! throws if the fragment has no binding, so this must run while its
                    // view exists.
                    val binding = signInFragment.binding!!
                    // The task is queued on the root view to run 200 ms later, after the theme has
                    // been applied.
                    binding.root.postDelayed(AccountDetailsRefreshTask(signInFragment, 23), 200L)
                }
            }
            3 -> {
                val alertFragment = this.target as AlertFragment
                if (this.visible) {
                    // Loading hides both the content and the error view, so only the progress bar
                    // shows.
                    alertFragment.binding.contentView.setVisibility(8)
                    alertFragment.binding.errorView.setVisibility(8)
                    alertFragment.binding.progressBar.setVisibility(0)
                } else {
                    AlertFragment.DEFAULT_INDEX
                    // When loading ends, the fragment decides list visibility itself, and only the
                    // progress bar is hidden here.
                    alertFragment.updateListVisibility()
                    alertFragment.binding.progressBar.setVisibility(8)
                }
            }
            4 -> {
                val accountDetailFragment = this.target as AccountDetailFragment
                if (this.visible) {
                    // Both branches need a live binding, because the !! throws when there is none.
                    val binding = accountDetailFragment.binding!!
                    binding.progressBar.setVisibility(0)
                } else {
                    val binding = accountDetailFragment.binding!!
                    binding.progressBar.setVisibility(8)
                }
            }
            5 -> {
                val personalizedFragment = this.target as PersonalizedFragment
                if (this.visible) {
                    // Here true means there is content to list, so the empty view is gone and the
                    // list is shown.
                    personalizedFragment.binding.emptyView.setVisibility(8)
                    personalizedFragment.binding.recyclerView.setVisibility(0)
                } else {
                    personalizedFragment.binding.emptyView.setVisibility(0)
                    personalizedFragment.binding.recyclerView.setVisibility(8)
                }
            }
            6 -> {
                val listAlvoLixFragment = this.target as ListAlvoLixFragment
                if (this.visible) {
                    listAlvoLixFragment.binding.list.setVisibility(8)
                    listAlvoLixFragment.binding.emptyView.setVisibility(8)
                    listAlvoLixFragment.binding.progressBar.setVisibility(0)
                } else {
                    listAlvoLixFragment.binding.list.setVisibility(0)
                    listAlvoLixFragment.binding.emptyView.setVisibility(0)
                    listAlvoLixFragment.binding.progressBar.setVisibility(8)
                }
            }
            7 -> {
                val editCytaVoFragment = this.target as EditCytaVoFragment
                if (this.visible) {
                    editCytaVoFragment.binding.content.setVisibility(8)
                    editCytaVoFragment.binding.progressBar.setVisibility(0)
                } else {
                    editCytaVoFragment.binding.content.setVisibility(0)
                    editCytaVoFragment.binding.progressBar.setVisibility(8)
                }
            }
            8 -> {
                val selectAccountsFragment = this.target as SelectAccountsFragment
                if (this.visible) {
                    selectAccountsFragment.binding.accountsList.setVisibility(8)
                    selectAccountsFragment.binding.loadingView.setVisibility(0)
                } else {
                    selectAccountsFragment.binding.accountsList.setVisibility(0)
                    selectAccountsFragment.binding.loadingView.setVisibility(8)
                }
            }
            9 -> {
                val selectColorCytaVoFragment = this.target as SelectColorCytaVoFragment
                if (this.visible) {
                    selectColorCytaVoFragment.binding.colorList.setVisibility(8)
                    selectColorCytaVoFragment.binding.progressBar.setVisibility(0)
                } else {
                    selectColorCytaVoFragment.binding.colorList.setVisibility(0)
                    selectColorCytaVoFragment.binding.progressBar.setVisibility(8)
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
                val transactionListFragment = this.target as TransactionListFragment
                val binding = transactionListFragment.binding
                // With no binding this branch does nothing, unlike types 2 and 4, which throw
                // through !!.
                if (binding != null) {
                    val progressView: View = binding.progressView
                    val recyclerView: View = binding.recyclerView
                    if (this.visible) {
                        recyclerView.setVisibility(8)
                        progressView.setVisibility(0)
                    } else {
                        recyclerView.setVisibility(0)
                        progressView.setVisibility(8)
                    }
                }
            }
        }

    }
}
