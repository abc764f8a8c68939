/*
 * Receives observed values from several screens in one Observer, using the constructor index to
 * pick a screen and casting the target object to that screen's type. Indices 0 to 4 pass a
 * LoadState to a static handler on the matching workflow or view model. Index 5 runs the sign-in
 * device-authorization flow inline: on success it stores the token, resets sessions, sets OAuth
 * credentials, syncs the user and records the authorization time, then opens the terms page or
 * moves on in the login process; on failure it tracks the error and may show a dialog. Other
 * indices set an InputBox attachment count.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts

import app.tracking3.TrackerManager
import android.content.Intent
import androidx.lifecycle.Observer
import app.auth.toMessage
import android.content.DialogInterface
import budgetmodel.LoadState
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.analysis.AnalysisWorkflow
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.budget.BudgetWorkflow
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.savingscapacity.SavingsCapacityWorkflow
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.pin.create.LoginProcessPinCreateKey
import com.pelnenex.data.shared.client.auth.AuthStatus
import com.pelnenex.domain.auth.oauth.OauthCredentials
import com.pelnenex.gwt.rpc.client.auth.AuthorizeDeviceResult
import app.launch.AppUtils
import app.launch.CommonHelpers
import device.auth.DeviceAuthorizer
import app.backpress.LoginProcessNavigator
import app.pin2.PinManager
import observers.SharedPreferencesStore
import app.resource.Resource
import app.resource.AuthorizeDeviceState
import app.signin.SignInFragment
import com.pelnenex.androlinxo.featurebase.ui.demo.help.HelpActivity
import app.ui.DialogButton
import app.ui.DialogHelper
import app.user.settings.UserSession
import zendesk.classic.messaging.ui.InputBox

/**
 * Shared observer for several screens; [kind] selects which handler receives the value.
 */
class AccountsChangeObserver constructor(
    val target: Any?,
    val kind: Int,
) : Observer<Any?> {

    /**
     * Routes by kind, and any value other than 0 to 5 is treated as an InputBox
     * attachment count. The casts in each branch throw if target or the emitted value does not
     * match the index.
     */
    override fun onChanged(it: Any?) {
        // kind is a val, so each instance always takes the same branch; a separate instance is
        // needed for each target and source.
        when (kind) {
            // Each of branches 0 to 4 hands over the target and the value unchanged; a null
            // emission reaches the handler as a null LoadState.
            0 -> AccountsWorkflow.handleUncategorizedModelState(target as AccountsWorkflow, it as LoadState?)
            1 -> NotificationsViewModel.onNotificationsChanged(target as NotificationsViewModel, it as LoadState?)
            2 -> AnalysisWorkflow.onCategoryChartDataChanged(target as AnalysisWorkflow, it as LoadState?)
            3 -> BudgetWorkflow.onBudgetChanged(target as BudgetWorkflow, it as LoadState?)
            4 -> SavingsCapacityWorkflow.onModelStateObserved(target as SavingsCapacityWorkflow, it as LoadState?)
            5 -> {
                val fragment = target as SignInFragment
                // The fragment keeps the latest data before any status check, so a failed result
                // is stored too and a null resource clears it.
                val resource = it as Resource<AuthorizeDeviceResult>?
                fragment.authorizeDeviceResult = resource?.data
                // Only a resource in the SUCCESS state is read further; anything else, including
                // null, falls to the generic error path below.
                if (resource != null && resource.status == AuthorizeDeviceState.SUCCESS) {
                    val result = resource.data
                    when (result?.status) {
                        // Both statuses take the same path; a null result status goes to the
                        // failure branch.
                        AuthStatus.Success, AuthStatus.DeviceAlreadyAuthorized -> {
                            (fragment.tracker as TrackerManager).track(R.array.SignInValidation)
                            // Clears any earlier error display before login continues.
                            fragment.setErrorState(false)
                            // The user is marked authorized only when no terms acceptance is
                            // pending, and the same check at 78 gates onLoginSuccess.
                            if (result != null && !result.isAskForTermsAndConditions) {
                                val viewModel = fragment.viewModel
                                (viewModel.userRepository as UserSession).onDeviceAuthorized(result)
                            }
                            val viewModel = fragment.viewModel
                            if (result != null) {
                                // A null token is replaced so saveToken always gets a non-null
                                // value.
                                val receivedToken = result.token ?: ""
                                viewModel.tokenRepository.saveToken(receivedToken)
                                // Sessions are cleared before new OAuth credentials are built, so
                                // the old session is not reused with the new token.
                                viewModel.sessionsRepositoryInterface.clear()
                                val deviceId = AppUtils.getAppInstance().deviceId
                                // The token is read back from the repository instead of using
                                // receivedToken, so the credentials hold whatever the repository
                                // stores.
                                val token = viewModel.tokenRepository.getToken()
                                viewModel.oauthRepository.setOauthCredentials(OauthCredentials(deviceId, token))
                                viewModel.brazeWrapper.syncUser(viewModel.userRepository)
                                // Records the current time in milliseconds under
                                // "lastAuthorizeDeviceDate" in the auth repository's preferences
                                // store.
                                val deviceAuthorizer = viewModel.authRepository as DeviceAuthorizer
                                (deviceAuthorizer.preferencesHolder as SharedPreferencesStore).putLong("lastAuthorizeDeviceDate", System.currentTimeMillis())
                                if (!result.isAskForTermsAndConditions) {
                                    viewModel.onLoginSuccess()
                                }
                            }
                            // Success is tracked even when the result is null.
                            fragment.trackDeviceAuthorized(true, null)
                            // Pending terms open the terms page for a result with request code 900
                            // and skip the PIN step; login success is left to whatever handles
                            // that result.
                            if (result != null && result.isAskForTermsAndConditions) {
                                // Fails if the build config wrapper has not been injected yet.
                                fragment.buildConfigWrapper
                                CommonHelpers.openUrlForResult(900, fragment, "https://legal.service.example/app/cgu.html", true)
                            } else {
                                val pinManager = fragment.viewModel.pinRepository as PinManager
                                // With an existing PIN the login process ends here; otherwise it
                                // moves to PIN creation with createFrom set to 2. Both paths
                                // advance the progress bar first.
                                if (pinManager.hasPin()) {
                                    fragment.fragmentStepActions.onIncreaseProgressBar()
                                    (fragment.fragmentStepActions.navigator as LoginProcessNavigator).exitLoginProcess()
                                } else {
                                    fragment.fragmentStepActions.onIncreaseProgressBar()
                                    val navigator = fragment.fragmentStepActions.navigator as LoginProcessNavigator
                                    val key = LoginProcessPinCreateKey()
                                    key.createFrom = 2
                                    navigator.navigateTo(key)
                                }
                            }
                        }
                        else -> {
                            // Every failure is tracked, but only some lead to further UI.
                            fragment.trackDeviceAuthorized(false, result?.status)
                            (fragment.tracker as TrackerManager).track(R.array.SignInError)
                            val status = result?.status
                            val message = status?.toMessage()
                            val buttons = ArrayList<DialogButton>()
                            // Invalid credentials only mark the form as in error, with no dialog.
                            if (status == AuthStatus.InvalidCredentials) {
                                fragment.setErrorState(true)
                                return
                            }
                            // Any failure status other than Blocked or DeviceAlreadyInUse ends
                            // here with tracking only, and no dialog or error state.
                            if (status != AuthStatus.Blocked && status != AuthStatus.DeviceAlreadyInUse) {
                                return
                            }
                            // A blocked account goes on to the new-password page once the dialog is closed.
                            buttons.add(DialogButton(fragment.getString(R.string.ok), null, DialogInterface.OnClickListener { _, _ -> if (status == AuthStatus.Blocked) fragment.onAccountBlocked() }))
                            // Only DeviceAlreadyInUse gets a second button that opens the help
                            // screen; Blocked gets just OK.
                            if (status == AuthStatus.DeviceAlreadyInUse) {
                                buttons.add(DialogButton(fragment.getString(R.string.help), null, DialogInterface.OnClickListener { _, _ -> fragment.startActivity(Intent(fragment.requireContext(), HelpActivity::class.java)) }))
                            }
                            // The message comes from status?.toMessage(), so its text depends on
                            // the failing status.
                            DialogHelper.showDialog(fragment.activity, fragment.getString(R.string.error), message, buttons)
                        }
                    }
                } else {
                    (fragment.tracker as TrackerManager).track(R.array.SignInError)
                    // The status passed on is null whenever the resource or its data is null.
                    fragment.trackDeviceAuthorized(false, resource?.data?.status)
                    fragment.setErrorState(true)
                }
            }
            else -> {
                // A null emission also throws here, since it is cast to a non-null Int.
                val count = it as Int
                (target as InputBox).setAttachmentsCount(count)
            }
        }
    }
}
