/*
 * Runs one fixed call chosen by code: target is cast to the receiver that branch expects, and
 * argument to the value it passes on. Each branch makes one call or a short sequence and then
 * returns, so run keeps no state of its own between calls. Any code without a branch of its own
 * falls to the last branch, which treats target as a zendesk.core Callback. Target and argument
 * must fit the types their code expects, or the cast throws ClassCastException when run is called,
 * not when the object is built.
 */
package app.callbacks

import sentinels.DialogController
import android.app.job.JobParameters
import android.content.Intent
import android.graphics.Typeface
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import android.widget.Toast
import androidx.fragment.app.strictmode.Violation
import androidx.fragment.app.z0_2
import androidx.recyclerview.widget.LinearLayoutManager
import app.accountselect.SelectAccountsFragment
import app.api.errors.V1ErrorHolder
import app.api.errors.V2ErrorHolder
import app.error.ApiErrorHandler
import app.event.GoToSecondStep
import app.account.model.BankAccount
import app.event.BankAccountsAdapter
import app.event.LoginLoaderFragment
import app.login.PinLoginFragment
import app.network.FontRetrievedListener
import app.personalized.PersonalizedFragment
import app.receiver.QueuedExecutor
import app.signin.SignInFragment
import app.tracking.data.BaseEncoder
import app.launch.AppUtils
import app.util.Strings
import app.viewselect.ViewSelectFragment
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.braze.ui.inappmessage.`DefaultInAppMessageViewWrapper$open$2`
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.common.cache.RemovalListener
import com.google.common.cache.RemovalListeners
import com.google.common.cache.RemovalNotification
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountForecastInfo
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all.model.AccountItem
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.AccountDetailHeaderLayout
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.summary.budgetdetails.BudgetDetailsSummaryView
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.common.components.LoginProcessLoginFingerprintLayout
import com.pelnenex.androlinxo.featurebase.ui.order.beneficiaries.OrderManageBeneficiariesFragment
import com.pelnenex.androlinxo.featurebase.ui.order.beneficiaries.State
import com.pelnenex.androlinxo.featurebase.ui.order.historical.HistoricalOrderFragment
import com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.edit.EditCytaVoFragment
import com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.edit.color.SelectColorCytaVoFragment
import com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.edit.type.SelectTypeCytaVoFragment
import com.pelnenex.api.v1.core.ApiExceptionKind
import com.pelnenex.gwt.server.support.json.ErrorCode
import com.pelnenex.gwt.server.support.json.ErrorResult
import logging.AppLogger
import zendesk.core.Callback

/**
 * The branches that R8 had merged into SwitchRunnable and that nothing posts: library internals
 * (StrictMode violations, font retrieval, in-app message views, queued executors, the Zendesk
 * callback) and compiled blocks of screens that hold those blocks inline. Out of the build.
 */
class SwitchRunnableInternals(val code: Int, val target: Any?, val argument: Any?) : Runnable {

    /**
     * The casts to generic types (List, RemovalListener, RemovalNotification, Callback) cannot be
     * checked at run time, so a list of the wrong element type passes here and fails only where
     * its elements are used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        val i = this.code
        val obj = this.argument
        val obj2 = this.target
        // Codes 5, 12, 13, 18, 20 and 23 to 25, like negative codes and codes above 27, have no
        // branch and go to the else branch.
        when (i) {
            0 -> {
                HostActivity.addObserverForBackInvoker(obj2 as HostActivity, obj as VolatileToken)
                return
            }
            1 -> {
                val executor = obj2 as QueuedExecutor
                val runnable = obj as Runnable
                // The finally block calls runNext even when the runnable throws, so the executor's
                // queue moves on to the next task; the exception still leaves run after runNext
                // returns.
                try {
                    runnable.run()
                    return
                } finally {
                    executor.runNext()
                }
            }
            2 -> {
                (obj2 as FontRetrievedListener).onFontRetrieved(obj as Typeface)
                return
            }
            3 -> {
                (obj2 as androidx.fragment.app.while_).Code(obj as z0_2)
                return
            }
            4 -> {
                val effectGroup = obj2 as androidx.fragment.app.super_
                val viewGroup = obj as ViewGroup
                // Effects whose operation has no view are skipped, so an effect group with no
                // views does nothing.
                for (effect in effectGroup.I as List<androidx.fragment.app.throw_>) {
                    val operation = effect.Code
                    val view = operation.I.view
                    if (view != null) {
                        operation.Code.Code(view, viewGroup)
                    }
                }
                return
            }
            // Code 6 throws the violation it carries on the thread that calls run; an argument
            // that is not a Violation fails the cast first.
            6 -> throw obj as Violation
            7 -> {
                val queue = obj2 as androidx.lifecycle.this_
                val runnable2 = obj as Runnable
                // offer returns false when the queue has no room, and the runnable is then refused
                // with an exception instead of being dropped without notice; queue.Code() runs
                // only after a successful offer.
                if (queue.Z.offer(runnable2)) {
                    queue.Code()
                    return
                }
                throw IllegalStateException("cannot enqueue any more runnables")
            }
            8 -> {
                `DefaultInAppMessageViewWrapper$open$2`.Code(obj2 as DefaultInAppMessageViewWrapper, obj as ViewGroup)
                return
            }
            9 -> {
                JobInfoSchedulerService.Code(obj2 as JobInfoSchedulerService, obj as JobParameters)
                return
            }
            10 -> {
                RemovalListeners.Code(obj2 as RemovalListener<*, *>, obj as RemovalNotification<*, *>)
                return
            }
            11 -> {
                UserMetadata.V(obj2 as UserMetadata, obj as List<Nothing>)
                return
            }
            14 -> {
                AccountDetailHeaderLayout.bindAccountItemCard(obj2 as AccountDetailHeaderLayout, obj as AccountItem)
                return
            }
            15 -> {
                AccountDetailHeaderLayout.bindForecastInfo(obj2 as AccountDetailHeaderLayout, obj as AccountForecastInfo)
                return
            }
            16 -> {
                BudgetDetailsSummaryView.updateCategoriesSummaries(obj2 as List<Nothing>, obj as BudgetDetailsSummaryView)
                return
            }
            17 -> {
                val loginProcessLoginFingerprintLayout = obj2 as LoginProcessLoginFingerprintLayout
                val str = obj as String?
                loginProcessLoginFingerprintLayout.binding.fingerprintMessage.setText(str)
                val textView = loginProcessLoginFingerprintLayout.binding.fingerprintMessage
                // Short horizontal shake of the message
                val translateAnimation = TranslateAnimation(0.0f, 10.0f, 0.0f, 0.0f)
                translateAnimation.duration = 500L
                // The interpolator returns sin(2π·7·t), so the offset is 10 times that value: the
                // text swings between −10 and +10 pixels seven times in 500 ms, about 71 ms a
                // swing, and ends at its start point.
                translateAnimation.interpolator = CycleInterpolator(7.0f)
                textView.startAnimation(translateAnimation)
                return
            }
            19 -> {
                val signInFragment = obj2 as SignInFragment
                // The !! on binding throws NullPointerException when the fragment's binding is
                // null at the time run is called.
                val str = obj as String?
                signInFragment.binding!!.passwordErrorText.setText(str)
                return
            }
            21 -> {
                OrderManageBeneficiariesFragment.onLoadedState(obj2 as OrderManageBeneficiariesFragment, obj as State)
                return
            }
            22 -> {
                HistoricalOrderFragment.addLoadedItems(obj2 as HistoricalOrderFragment, obj as com.pelnenex.androlinxo.featurebase.ui.order.historical.State)
                return
            }
            26 -> {
                SelectColorCytaVoFragment.populateColors(obj2 as SelectColorCytaVoFragment, obj as List<Nothing>)
                return
            }
            27 -> {
                SelectTypeCytaVoFragment.populateTypes(obj2 as SelectTypeCytaVoFragment, obj as ArrayList<*>)
                return
            }
            else -> {
                // Here the target must be a Callback whatever the code; the argument is passed on
                // unchecked.
                Callback.Code(obj2 as Callback<*>, obj)
                return
            }
        }
    }
}
