/*
 * Adapts many screens' one-argument callbacks (click listeners, observers, event handlers and a
 * list predicate) to a single Function1 whose behaviour is picked by the integer type given at
 * construction. Each call to invoke casts the stored target and the incoming argument to the types
 * the selected branch expects, then updates a view, reloads data, navigates or sends tracking
 * events. The only state is the two constructor values, except that type 1 increments an IntRef
 * the caller owns across calls. The authentication-mode branches write the new mode first and send
 * the tracking event later, from a coroutine.
 */
package app.accounts.detail2

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.webkit.CookieManager
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.component.keyboard.KeyboardLayout
import com.pelnenex.androlinxo.featurebase.ui.demo.splash.SplashActivity
import com.pelnenex.androlinxo.featurebase.ui.identity.deleteuser.DeleteUserFragment
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.common.components.LoginProcessLoginFingerprintLayout
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.signup.addbank.list.popular.LoginProcessAddBankPopularKey
import com.pelnenex.androlinxo.featurebase.ui.settings.account.AccountSettingsActivity
import com.pelnenex.androlinxo.featurebase.ui.settings.connection.ConnectionSettingsActivity
import com.pelnenex.androlinxo.featurebase.ui.settings.connection.renew.RenewAccountActivity
import app.dashboard.AttachToConnectionFragment
import app.backpress.LoginProcessNavigator
import app.dashboard.LoginProcessAttachToConnectionModel
import app.connections.ConnectionAdapter
import app.peltatix.AuthenticationMode
import budgetmodel.DataModel
import app.banking.cards.ActionCardItem
import app.congrat.LoginCongratFragment
import app.settings.connections.ConnectionsViewModel
import app.settings.accounts.AccountSettingsViewModel
import app.settings.accounts.ConnectionSettingsViewModel
import app.settings.accounts.SettingsAccountActivityModel
import app.settings.accounts.ConnectionSettingsState
import kotlinx.coroutines.launch
import deleteuser.DeleteUserCallback
import app.deletefeatures.DeleteFeaturesAdapter
import app.loading.DisplayLoading
import app.loading.DisplayUserMail
import app.loading.IdleLoading
import app.loading.LoadingState
import app.loading.DisplayLostFeatures
import app.loading.UserAccountDeletedOnError
import app.account.subtype.AddedBankConnection
import app.account.subtype.BaseKey
import app.account.subtype.DeletedBankAccount
import app.account.subtype.DeletedBankConnection
import app.account.subtype.NewAddedBankConnection
import app.account.subtype.UpdatedBankAccount
import app.account.subtype.UpdatedBankConnection
import app.model.AccountForecastItem
import app.model.ErrorItem
import app.model.PendingItem
import app.model.PointValue
import app.model.SavingFamilyItem
import app.marker9.Marker
import app.auth.CguBottomSheetFragment
import app.auth.LoginFingerprintRunnable
import app.tracking3.PropertyKeys
import app.tracking3.TrackingParams
import app.text.CommonUtils
import app.launch.EditorHelpers
import java.util.HashMap
import kotlin.jvm.internal.Ref

/**
 * Single-argument callback shared by several screens; [type] selects the behaviour and
 * [target] is the object it acts on.
 */
class ActionDispatcher(
    val target: Any?,
    val type: Int
) : Function1<Any?, Any?> {

    /**
     * Each branch casts target and p1 to the types it expects, so a mismatched pair throws
     * ClassCastException. Results differ by branch: Unit, null, a Boolean, or whatever the
     * delegated call returns.
     */
    override fun invoke(p1: Any?): Any? {
        // Handled codes are 0, 1, 2, 5, 6, 7, 9, 10, 11, 12 and 23 to 27; any other value, such as
        // 3, 8 or 20, falls to the else branch and expects a ConnectionsViewModel target.
        return when (type) {
            // Reloads the current tab only for an UpdatedBankConnection event about this account's
            // own connection. Any other key, a null account or a null bankConnectionId does
            // nothing.
            0 -> {
                val viewModel = target as AccountDetailTabsViewModel
                val key = p1 as BaseKey
                if (key is UpdatedBankConnection) {
                    viewModel.account?.bankConnectionId?.let { bankConnectionId ->
                        if (key.bankConnectionId == viewModel.account?.bankConnectionId) {
                            val connection = viewModel.getBankConnection.findBankConnection(bankConnectionId)
                            // A connection that is not found gives a null status, which is not
                            // "RUNNING", so the reload still happens.
                            if (connection?.status != "RUNNING") {
                                viewModel.currentTabState?.let { state ->
                                    viewModel.viewModelScope.launch {
                                        // The load runs in viewModelScope, so it is cancelled
                                        // together with the view model.
                                        AccountItemLoader(viewModel, state).load()
                                    }
                                }
                            }
                        }
                    }
                }
                Unit
            }
            // Works as a filter predicate that also counts its matches: the six listed model types
            // return true and bump the counter, and every other DataModel returns false.
            1 -> {
                // The counter is never reset here, so across a pass over a list it ends up equal
                // to the number of matches. Example: forecast, another model, pending gives true,
                // false, true and adds 2.
                val counter = target as Ref.IntRef
                when (val model = p1 as DataModel) {
                    is AccountForecastItem,
                    is ActionCardItem,
                    is SavingFamilyItem,
                    is ErrorItem,
                    is PendingItem,
                    is PointValue -> {
                        counter.element++
                        true
                    }
                    else -> false
                }
            }
            2 -> {
                val marker = target as Marker?
                p1 as View
                // A null marker makes the click a no-op; otherwise the marker is reloaded as an
                // AccountDetailTabsViewModel with a null argument.
                marker?.let {
                    (marker as AccountDetailTabsViewModel).reload(null)
                }
                Unit
            }
            5 -> {
                val keyboardLayout = target as KeyboardLayout
                p1 as View
                // The send only goes ahead when sending is enabled, and a null inputReceiver
                // ignores it.
                if (keyboardLayout.sendEnabled) {
                    keyboardLayout.inputReceiver?.sendValid()
                }
                Unit
            }
            6 -> {
                val splashActivity = target as SplashActivity
                // The Boolean is only cast and never read, so its value does not affect the
                // result.
                p1 as Boolean?
                splashActivity.presenter?.loggedIn = true
                // The logged-in flag is set before checkApiStatus runs. A null presenter skips the
                // flag but still runs the check.
                splashActivity.checkApiStatus()
                Unit
            }
            7 -> {
                // Maps each LoadingState onto the fragment's views. For DisplayLostFeatures every
                // feature is cast to String, so a non-String element throws.
                val deleteFragment = target as DeleteUserFragment
                // A null state throws NoWhenBranchMatchedException. UserAccountDeletedOnError
                // deliberately does nothing.
                when (val models = p1 as LoadingState?) {
                    is DisplayLoading -> deleteFragment.binding.progressBar.isVisible = models.isLoading
                    is DisplayLostFeatures -> deleteFragment.binding.recyclerView.adapter = DeleteFeaturesAdapter(models.features.map { it as String })
                    is DisplayUserMail -> deleteFragment.binding.titleText.text =
                        deleteFragment.res.getString(
                            R.string.delete_user_account_subtitle,
                            models.userMail
                        )
                    is IdleLoading -> CookieManager.getInstance()
                        .removeAllCookies(DeleteUserCallback(deleteFragment))
                    is UserAccountDeletedOnError -> {}
                    else -> throw NoWhenBranchMatchedException()
                }
                // IdleLoading clears every WebView cookie and hands DeleteUserCallback to
                // CookieManager as the completion callback.
                Unit
            }
            9 -> {
                val fragment = target as CguBottomSheetFragment
                p1 as View
                // A click on the given view dismisses the bottom sheet.
                fragment.dismiss()
                Unit
            }
            10 -> {
                val loginLayout = target as LoginProcessLoginFingerprintLayout
                p1 as Animation
                val mainHandler = Looper.getMainLooper()
                // The Animation argument is not used. Posting to the main looper runs the runnable
                // on the main thread after the current message, not inline inside the animation
                // callback.
                Handler(mainHandler).post(LoginFingerprintRunnable(loginLayout, 1))
                Unit
            }
            11 -> {
                val fragment = target as AttachToConnectionFragment
                // A null model is ignored. Items are replaced only when the adapter is a
                // ConnectionAdapter, but any attached adapter is told to redraw.
                val models = p1 as LoginProcessAttachToConnectionModel?
                if (models != null) {
                    (fragment.binding?.list?.adapter as? ConnectionAdapter)?.items = models.connectionItems
                    fragment.binding?.list?.adapter?.notifyDataSetChanged()
                }
                Unit
            }
            12 -> {
                val loginFragment = target as LoginCongratFragment
                p1 as View
                // Sends two tracking events in order, the add start and then the submit event
                // carrying pageIndex, before navigating to the popular-banks step.
                loginFragment.tracker?.track(R.array.AccountGroupAddStart)
                val params = HashMap<String, Any?>().apply {
                    // The property name comes from EditorHelpers, keyed by PropertyKeys.amountKey.
                    put(EditorHelpers.getStringById(PropertyKeys.amountKey), loginFragment.pageIndex)
                }
                loginFragment.tracker?.trackWithOptions(
                    R.array.SubmitCongrats,
                    CommonUtils.toTrackingProperties(params)
                )
                (loginFragment.fragmentStepActions.navigator as LoginProcessNavigator).navigateTo(
                    LoginProcessAddBankPopularKey()
                )
                Unit
            }
            23 -> {
                val presentView = target as AccountSettingsActivity
                val config = p1 as AuthenticationMode

                // A null presenter makes the selection a no-op.
                val presenter = presentView.presenter
                if (presenter != null) {
                    // The mode is written and tracked only when appToAppUseCase.read() returns
                    // non-null; a null result drops the selection silently.
                    val info = presenter.appToAppUseCase.read()
                    val list = info?.let {
                        presenter.connectionUseCase.write(config)

                        val linePadding = presenter.preferences
                        val item = R.array.BankAuthentication
                        val builder = TrackingParams()

                        // The tracked source is the mode the user picked: the app's web view, the
                        // bank's own app or the system browser.
                        when (config) {
                            AuthenticationMode.WEBVIEW -> builder.setWebviewSource()
                            AuthenticationMode.APP2APP -> builder.setAppSource()
                            AuthenticationMode.SYSTEM -> builder.setSystemSource()
                        }

                        // The provider is resolved at tracking time, after the new mode has been
                        // written (in the presenter's scope: the lookup suspends).
                        presenter.launch {
                            // The provider, the API flag and the snapshot are all set inside the
                            // coroutine, so the snapshot includes the resolved provider.
                            builder.setProvider(presenter.navigator.resolve())
                            builder.setApiKind(true)
                            val params = builder.snapshot()

                            linePadding.trackWithOptions(item, params)
                        }
                    }
                }
                Unit
            }
            24 -> {
                // Same flow as type 23, but with no presenter check. The state comes from
                // connectionSyncState, and the coroutine runs in viewModelScope, so leaving the
                // screen can cancel the event.
                val presentView = target as ConnectionSettingsActivity
                val config = p1 as AuthenticationMode

                val viewModel = presentView.viewModel
                // A null read leaves the mode unchanged and sends no event.
                val info = viewModel.connectionSyncState.read()
                val list = info?.let {
                    viewModel.setAuthenticationModeForAISPSession.write(config)

                    val linePadding = viewModel.tracker
                    val item = R.array.BankAuthentication
                    val builder = TrackingParams()

                    // Same mapping as the account settings branch.
                    when (config) {
                        AuthenticationMode.WEBVIEW -> builder.setWebviewSource()
                        AuthenticationMode.APP2APP -> builder.setAppSource()
                        AuthenticationMode.SYSTEM -> builder.setSystemSource()
                    }

                    viewModel.viewModelScope.launch {
                        builder.setProvider(viewModel.aispFlowState.resolve())
                        builder.setApiKind(true)
                        val params = builder.snapshot()

                        linePadding.trackWithOptions(item, params)
                    }
                }
                Unit
            }
            25 -> {
                // Deletions close the settings screen with a result; additions and updates reload
                // the connection in LOADING state; any other key is ignored.
                val settingsViewModel = target as AccountSettingsViewModel
                when (p1 as BaseKey) {
                    is DeletedBankAccount,
                    is DeletedBankConnection -> settingsViewModel.actionResult.postValue(
                        SettingsAccountActivityModel(ConnectionSettingsState.CLOSE_WITH_RESULT, null, null, null, null)
                    )
                    is AddedBankConnection,
                    is NewAddedBankConnection,
                    is UpdatedBankAccount,
                    is UpdatedBankConnection -> settingsViewModel.loadBankConnection(
                        ConnectionSettingsState.LOADING,
                        null
                    )
                    else -> {}
                }
                Unit
            }
            26 -> {
                // Every BaseKey triggers a refresh, and the key itself is never inspected.
                val connectionsViewModel = target as ConnectionSettingsViewModel
                p1 as BaseKey
                connectionsViewModel.refresh()
                Unit
            }
            27 -> {
                val renewActivity = target as RenewAccountActivity
                p1 as View
                // A click closes the renew screen.
                renewActivity.finish()
                Unit
            }
            else -> {
                // Like type 26, any BaseKey reloads the connection list without being inspected.
                val viewModel = target as ConnectionsViewModel
                p1 as BaseKey
                viewModel.loadConnections()
                Unit
            }
        }
    }
}
