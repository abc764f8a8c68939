/*
 * Switches a loading state on one of several screens, packaged as a Runnable so it can be posted
 * to a view or handler and run later on that thread. type picks the screen and the cast applied to
 * target. visible set to true means loading is shown. Types 3, 5 to 8, 10 and above, and negatives
 * all fall to the transaction-list branch.
 */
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
import com.pelnenex.androlinxo.featurebase.R

/**
 * The types of the loading switch that R8 had merged into LoadingSwitch and that nothing posts (a view
 * utility, the main screen's transfer tab, sign-in, account detail, colour picker and
 * transaction list blocks that those screens hold inline). Out of the build.
 */
class LoadingSwitchInternals(val type: Int, val target: Any?, val visible: Boolean) : Runnable {
    /**
     * The visibility values are the Android View constants: 0 is VISIBLE and 8 is GONE.
     */
    override fun run() {
        when (this.type) {
            0 -> {
                val view = this.target as android.view.View
                // The view and the flag go unchanged to ViewUtils.Code.
                ViewUtils.Code(view, this.visible)
            }
            1 -> {
                val mainPelnenexActivity = this.target as MainPelnenexActivity
                MainPelnenexActivity.setTransferTabVisible(mainPelnenexActivity, this.visible)
            }
            2 -> {
                val signInFragment = this.target as SignInFragment
                SignInFragment.DEFAULT_INDEX
                // Type 2 acts only when visible is true. The theme is applied only if the fragment
                // still has an activity. The refresh task is then posted to the binding's root to
                // run 200 ms later, and the !! throws if the binding is null.
                if (this.visible) {
                    val activity = signInFragment.activity
                    if (activity != null) {
                        AppTheme.applyTheme(activity)
                    }
                    val binding = signInFragment.binding!!
                    binding.root.postDelayed(AccountDetailsRefreshTask(signInFragment, 23), 200L)
                }
            }
            4 -> {
                val accountDetailFragment = this.target as AccountDetailFragment
                if (this.visible) {
                    val binding = accountDetailFragment.binding!!
                    // Type 4 toggles only the progress bar and leaves the rest of the screen as it
                    // is.
                    binding.progressBar.setVisibility(0)
                } else {
                    val binding = accountDetailFragment.binding!!
                    binding.progressBar.setVisibility(8)
                }
            }
            9 -> {
                val selectColorCytaVoFragment = this.target as SelectColorCytaVoFragment
                if (this.visible) {
                    // The colour list and the progress bar always swap, so exactly one of them is
                    // visible after the switch.
                    selectColorCytaVoFragment.binding.colorList.setVisibility(8)
                    selectColorCytaVoFragment.binding.progressBar.setVisibility(0)
                } else {
                    selectColorCytaVoFragment.binding.colorList.setVisibility(0)
                    selectColorCytaVoFragment.binding.progressBar.setVisibility(8)
                }
            }
            else -> {
                val transactionListFragment = this.target as TransactionListFragment
                val binding = transactionListFragment.binding
                // Unlike types 2 and 4, a null binding is skipped here, so a run that arrives
                // after the view is gone does nothing.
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
