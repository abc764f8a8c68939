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
import app.event.AccountsStep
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
 * One Runnable type serves many call sites. `code` picks the branch, and `target` and `argument`
 * are cast to whatever that branch expects. A wrong code/type pair only fails with
 * ClassCastException when run() executes, not at construction.
 */
class SwitchRunnable(val code: Int, val target: Any?, val argument: Any?) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        val i = this.code
        val obj = this.argument
        val obj2 = this.target
        when (i) {
            0 -> {
                // Most branches hand `target` and `argument` to a static helper unchanged. The
                // cast types are the helper's parameter types, so they must match what the poster
                // supplied.
                HostActivity.addObserverForBackInvoker(obj2 as HostActivity, obj as VolatileToken)
                return
            }
            1 -> {
                val executor = obj2 as QueuedExecutor
                val runnable = obj as Runnable
                // The finally block makes runNext() execute even when the runnable throws, so the
                // executor still moves on to its next task. The exception still propagates to
                // whoever called run().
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
                // Effects whose operation has no view are skipped silently. Only effects with a
                // view get `viewGroup`.
                for (effect in effectGroup.I as List<androidx.fragment.app.throw_>) {
                    val operation = effect.Code
                    val view = operation.I.view
                    if (view != null) {
                        operation.Code.Code(view, viewGroup)
                    }
                }
                return
            }
            // The Violation passed as `argument` is rethrown on whichever thread runs this
            // runnable.
            6 -> throw obj as Violation
            7 -> {
                val queue = obj2 as androidx.lifecycle.this_
                val runnable2 = obj as Runnable
                // offer() returns false instead of blocking when the queue cannot accept more.
                // That case becomes an IllegalStateException, and the runnable is never run.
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
            12 -> {
                val apiErrorHandler = obj2 as ApiErrorHandler
                val v1ErrorHolder = obj as V1ErrorHolder
                val error = v1ErrorHolder.exception
                // A holder with no error at all is treated as a network failure and shows the
                // no-network dialog.
                if (error == null) {
                    (apiErrorHandler.dialogsRepository as DialogController).showMessageDialog(BaseEncoder.getStringRes(R.string.error_no_network), BaseEncoder.getStringRes(R.string.error_no_network_title), null, null, null, null)
                    return
                }
                // Errors that should not be reported, or that are ignorable, stop here. They are
                // not logged and no dialog is shown.
                if (!apiErrorHandler.shouldReport(error.message) || ApiErrorHandler.isIgnorableError(error)) {
                    return
                }
                AppLogger.logger.errorException(error)
                // The error is read from the holder a second time, and every check below uses this
                // second read.
                val error2 = v1ErrorHolder.exception
                if (error2 != null) {
                    if (error2.kind == ApiExceptionKind.SERVER) {
                        val errorResult = error2.result as ErrorResult?
                        if (errorResult != null) {
                            val errorCode = errorResult.errorCode
                            // An invalid-session server error broadcasts ACTION_INVALID_SESSION
                            // instead of showing a dialog. Without a dialogHelper it returns with
                            // no signal at all.
                            if (errorCode != null && errorCode == ErrorCode.ErrInvalidSession) {
                                val dialogFragmentHelper = apiErrorHandler.dialogHelper
                                if (dialogFragmentHelper != null) {
                                    dialogFragmentHelper.sendBroadcast(Intent("ACTION_INVALID_SESSION"))
                                    return
                                }
                                return
                            }
                        }
                    }
                    if (ApiErrorHandler.isIgnorableError(error2)) {
                        return
                    }
                    // HTTP 503 shows the maintenance dialog and any other SERVER error shows the
                    // unknown-error dialog. NETWORK shows the no-network dialog. Every other case,
                    // such as HTTP 404 or 500, shows nothing.
                    if (error2.kind == ApiExceptionKind.HTTP && error2.code == 503) {
                        (apiErrorHandler.dialogsRepository as DialogController).showMessageDialog(BaseEncoder.getStringRes(R.string.error_maintenance), BaseEncoder.getStringRes(R.string.error_maintenance_title), null, null, null, null)
                        return
                    } else if (error2.kind == ApiExceptionKind.SERVER) {
                        (apiErrorHandler.dialogsRepository as DialogController).showMessageDialog(BaseEncoder.getStringRes(R.string.error_unknown), BaseEncoder.getStringRes(R.string.error_unknown_title), null, null, null, null)
                        return
                    } else if (error2.kind == ApiExceptionKind.NETWORK) {
                        (apiErrorHandler.dialogsRepository as DialogController).showMessageDialog(BaseEncoder.getStringRes(R.string.error_no_network), BaseEncoder.getStringRes(R.string.error_no_network_title), null, null, null, null)
                        return
                    } else {
                        return
                    }
                }
                return
            }
            13 -> {
                val apiErrorHandler2 = obj2 as ApiErrorHandler
                val v2ErrorHolder = obj as V2ErrorHolder
                val error3 = v2ErrorHolder.exception
                if (error3 == null) {
                    (apiErrorHandler2.dialogsRepository as DialogController).showMessageDialog(BaseEncoder.getStringRes(R.string.error_no_network), BaseEncoder.getStringRes(R.string.error_no_network_title), null, null, null, null)
                    return
                }
                // Unlike the V1 branch, nothing here skips ignorable errors; shouldReport is the
                // only filter before logging.
                if (!apiErrorHandler2.shouldReport(error3.message)) {
                    return
                }
                val appLogger = AppLogger.logger
                // The logged text reads "<message>  on url <url>", with two spaces before "on".
                val message = Strings.concatThree(error3.message.toString(), "  on url ", error3.url.toString())
                val error4 = v2ErrorHolder.exception
                appLogger.errorWithThrowable(error4, message)
                if (error4 != null) {
                    // 503 is tested before the general >= 500 rule so maintenance wins. For
                    // example, 503 shows maintenance, 500 or 502 shows unknown-error, and 404
                    // shows nothing. An HTTP error with a null code also shows nothing.
                    if (error4.kind == com.pelnenex.api.v2.core.ApiException.ApiExceptionKind.HTTP && error4.code == 503) {
                        (apiErrorHandler2.dialogsRepository as DialogController).showMessageDialog(BaseEncoder.getStringRes(R.string.error_maintenance), BaseEncoder.getStringRes(R.string.error_maintenance_title), null, null, null, null)
                        return
                    }
                    val httpCode = error4.code
                    if (error4.kind == com.pelnenex.api.v2.core.ApiException.ApiExceptionKind.HTTP && httpCode != null && httpCode >= 500) {
                        (apiErrorHandler2.dialogsRepository as DialogController).showMessageDialog(BaseEncoder.getStringRes(R.string.error_unknown), BaseEncoder.getStringRes(R.string.error_unknown_title), null, null, null, null)
                        return
                    } else if (error4.kind == com.pelnenex.api.v2.core.ApiException.ApiExceptionKind.NETWORK) {
                        (apiErrorHandler2.dialogsRepository as DialogController).showMessageDialog(BaseEncoder.getStringRes(R.string.error_no_network), BaseEncoder.getStringRes(R.string.error_no_network_title), null, null, null, null)
                        return
                    } else {
                        return
                    }
                }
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
                // Seven sine cycles over 500 ms, about 71 ms each, swing the text up to 10 px
                // either side of its resting position.
                translateAnimation.interpolator = CycleInterpolator(7.0f)
                textView.startAnimation(translateAnimation)
                return
            }
            18 -> {
                val pinLoginFragment = obj2 as PinLoginFragment
                val str = obj as String?
                Toast.makeText(pinLoginFragment.requireContext(), str, Toast.LENGTH_SHORT).show()
                return
            }
            19 -> {
                val signInFragment = obj2 as SignInFragment
                val str = obj as String?
                signInFragment.binding!!.passwordErrorText.setText(str)
                return
            }
            20 -> {
                val accountsStep = obj2 as AccountsStep
                val loginLoaderFragment = obj as LoginLoaderFragment
                val title = accountsStep.title
                // sortedWith returns a new list, so the adapter gets a sorted copy and `accounts`
                // itself keeps its order.
                val list = (accountsStep.accounts as Iterable<Any?>).sortedWith(
                    androidx.coordinatorlayout.widget.this_(19) as Comparator<Any?>
                )
                val adapter = BankAccountsAdapter(title, list)
                val recyclerView = loginLoaderFragment.binding!!.accountsList
                loginLoaderFragment.context
                recyclerView.layoutManager = LinearLayoutManager(1, false)
                // The layout animation is set before the adapter so the first layout of the new
                // rows plays it.
                loginLoaderFragment.binding!!.accountsList.layoutAnimation =
                    AnimationUtils.loadLayoutAnimation(loginLoaderFragment.context, R.anim.account_list_animation)
                loginLoaderFragment.binding!!.accountsList.adapter = adapter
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
            23 -> {
                PersonalizedFragment.setupRecycler(obj2 as PersonalizedFragment, obj as List<Nothing>)
                return
            }
            24 -> {
                EditCytaVoFragment.showItems(obj2 as EditCytaVoFragment, obj as List<Nothing>)
                return
            }
            25 -> {
                SelectAccountsFragment.showAccounts(obj2 as SelectAccountsFragment, obj as List<Nothing>)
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
            28 -> {
                ViewSelectFragment.showViews(obj2 as ViewSelectFragment, obj as List<Nothing>)
                return
            }
            else -> {
                // Every code without its own branch above, 5 included, lands here, and `target`
                // must then be a Callback.
                Callback.Code(obj2 as Callback<*>, obj)
                return
            }
        }
    }
}
