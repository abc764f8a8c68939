/*
 * Performs one of several UI actions chosen by `code` when run() is called. Codes 12 and 13 turn
 * API errors from two API versions into logging, a session broadcast or a message dialog. Code 18
 * shows a toast, code 20 fills a login loader's account list, and codes 23, 24, 25 and 28 hand a
 * list to a fragment's static display method. `target` and `argument` are read only inside run(),
 * so the objects they carry must still be usable when it executes; for code 20 the fragment's
 * binding must not be null by then.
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
import app.personalized.PersonalizedFragment
import app.signin.SignInFragment
import app.tracking.data.BaseEncoder
import app.launch.AppUtils
import app.util.Strings
import app.viewselect.ViewSelectFragment
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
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
import com.pelnenex.api.v1.core.ApiExceptionKind
import com.pelnenex.gwt.server.support.json.ErrorCode
import com.pelnenex.gwt.server.support.json.ErrorResult
import logging.AppLogger
import zendesk.core.Callback

/**
 * One Runnable type serves many call sites. `code` picks the branch, and `target` and `argument`
 * are cast to whatever that branch expects. A wrong code/type pair only fails with
 * ClassCastException when run() executes, not at construction. The branches that nothing posts
 * stand in SwitchRunnableInternals.kt, out of the build.
 */
class SwitchRunnable(val code: Int, val target: Any?, val argument: Any?) : Runnable {

    /**
     * Needed for the unchecked casts of `argument` to List<Nothing> in codes 23 to 28.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (code) {
            12 -> {
                val apiErrorHandler = target as ApiErrorHandler
                val v1ErrorHolder = argument as V1ErrorHolder
                val error = v1ErrorHolder.exception
                // A holder with no exception is treated as a lost connection: the no-network
                // dialog is shown and nothing is logged.
                if (error == null) {
                    (apiErrorHandler.dialogsRepository as DialogController).showMessageDialog(BaseEncoder.getStringRes(R.string.error_no_network), BaseEncoder.getStringRes(R.string.error_no_network_title), null, null, null, null)
                    return
                }
                // Errors whose message shouldReport rejects, or that isIgnorableError matches, are
                // dropped silently; only errors past this gate are logged and can show a dialog.
                if (!apiErrorHandler.shouldReport(error.message) || ApiErrorHandler.isIgnorableError(error)) {
                    return
                }
                AppLogger.logger.errorException(error)
                // The holder's exception is read a second time rather than reusing `error`, and
                // the null check below guards that second read.
                val error2 = v1ErrorHolder.exception
                if (error2 != null) {
                    if (error2.kind == ApiExceptionKind.SERVER) {
                        val errorResult = error2.result as ErrorResult?
                        if (errorResult != null) {
                            val errorCode = errorResult.errorCode
                            // A SERVER error whose result carries ErrInvalidSession broadcasts
                            // ACTION_INVALID_SESSION instead of showing a dialog; with no
                            // dialogHelper nothing is shown at all. Other server errors fall
                            // through to the kind checks below.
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
                    // isIgnorableError is applied again, this time to the re-read exception.
                    if (ApiErrorHandler.isIgnorableError(error2)) {
                        return
                    }
                    // The dialog depends on the kind: HTTP 503 shows the maintenance dialog, any
                    // other SERVER error the unknown-error dialog, NETWORK the no-network dialog.
                    // Any other case, such as HTTP 500 or 404, is logged but shows nothing.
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
                val apiErrorHandler = target as ApiErrorHandler
                val v2ErrorHolder = argument as V2ErrorHolder
                val error = v2ErrorHolder.exception
                if (error == null) {
                    (apiErrorHandler.dialogsRepository as DialogController).showMessageDialog(BaseEncoder.getStringRes(R.string.error_no_network), BaseEncoder.getStringRes(R.string.error_no_network_title), null, null, null, null)
                    return
                }
                // The v2 branch has no isIgnorableError check, so every error that shouldReport
                // accepts is logged.
                if (!apiErrorHandler.shouldReport(error.message)) {
                    return
                }
                val appLogger = AppLogger.logger
                // The log text joins message and URL, for example "timeout  on url /x"; a null
                // message or url is written as the text "null" by toString().
                val message = Strings.concatThree(error.message.toString(), "  on url ", error.url.toString())
                val error2 = v2ErrorHolder.exception
                appLogger.errorWithThrowable(error2, message)
                if (error2 != null) {
                    // 503 is tested before the general rule of 500 and above, so it shows the
                    // maintenance dialog. Example: 503 shows maintenance, 502 shows the
                    // unknown-error dialog, and 404 shows nothing. A null HTTP code skips the
                    // second test.
                    if (error2.kind == com.pelnenex.api.v2.core.ApiException.ApiExceptionKind.HTTP && error2.code == 503) {
                        (apiErrorHandler.dialogsRepository as DialogController).showMessageDialog(BaseEncoder.getStringRes(R.string.error_maintenance), BaseEncoder.getStringRes(R.string.error_maintenance_title), null, null, null, null)
                        return
                    }
                    val httpCode = error2.code
                    if (error2.kind == com.pelnenex.api.v2.core.ApiException.ApiExceptionKind.HTTP && httpCode != null && httpCode >= 500) {
                        (apiErrorHandler.dialogsRepository as DialogController).showMessageDialog(BaseEncoder.getStringRes(R.string.error_unknown), BaseEncoder.getStringRes(R.string.error_unknown_title), null, null, null, null)
                        return
                    } else if (error2.kind == com.pelnenex.api.v2.core.ApiException.ApiExceptionKind.NETWORK) {
                        (apiErrorHandler.dialogsRepository as DialogController).showMessageDialog(BaseEncoder.getStringRes(R.string.error_no_network), BaseEncoder.getStringRes(R.string.error_no_network_title), null, null, null, null)
                        return
                    } else {
                        return
                    }
                }
                return
            }
            18 -> {
                val pinLoginFragment = target as PinLoginFragment
                val text = argument as String?
                Toast.makeText(pinLoginFragment.requireContext(), text, Toast.LENGTH_SHORT).show()
                return
            }
            20 -> {
                val accountsStep = target as GoToSecondStep
                val loginLoaderFragment = argument as LoginLoaderFragment
                val title = accountsStep.bankConnectionName
                // Accounts are sorted by name ignoring case into a new list, so "beta", "Alpha"
                // becomes "Alpha", "beta"; the adapter gets that list with the bank connection
                // name as its title.
                val list = accountsStep.bankAccounts.sortedWith(
                    compareBy(String.CASE_INSENSITIVE_ORDER) { account: BankAccount -> account.name }
                )
                val adapter = BankAccountsAdapter(title, list)
                // Each binding!! throws NullPointerException if the fragment's view binding has
                // been cleared before this runs. The layout animation is set before the adapter is
                // attached, so it is already in place when the first items are laid out.
                val recyclerView = loginLoaderFragment.binding!!.recyclerView
                recyclerView.layoutManager = LinearLayoutManager(loginLoaderFragment.context, LinearLayoutManager.VERTICAL, false)
                loginLoaderFragment.binding!!.recyclerView.layoutAnimation =
                    AnimationUtils.loadLayoutAnimation(loginLoaderFragment.context, R.anim.account_list_animation)
                loginLoaderFragment.binding!!.recyclerView.adapter = adapter
                return
            }
            23 -> {
                // The casts to List<Nothing> check only that `argument` is a List; the element
                // types are never checked here.
                PersonalizedFragment.setupRecycler(target as PersonalizedFragment, argument as List<Nothing>)
                return
            }
            24 -> {
                EditCytaVoFragment.showAccounts(target as EditCytaVoFragment, argument as List<Nothing>)
                return
            }
            25 -> {
                SelectAccountsFragment.displayAccounts(target as SelectAccountsFragment, argument as List<Nothing>)
                return
            }
            28 -> {
                ViewSelectFragment.showViews(target as ViewSelectFragment, argument as List<Nothing>)
                return
            }
            else -> {
                // Only the codes above are posted; any other code does nothing.
            }
        }
    }
}
