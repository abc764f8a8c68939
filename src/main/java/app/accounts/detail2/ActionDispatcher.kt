package app.accounts.detail2

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.webkit.CookieManager
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.AbstractBaseActivity
import com.pelnenex.androlinxo.featurebase.ui.component.keyboard.KeyboardLayout
import com.pelnenex.androlinxo.featurebase.ui.demo.splash.SplashActivity
import com.pelnenex.androlinxo.featurebase.ui.identity.deleteuser.DeleteUserFragment
import com.pelnenex.androlinxo.featurebase.ui.identity.email.change.SettingsChangeEmailActivity
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.common.components.LoginProcessLoginFingerprintLayout
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.signup.addbank.list.popular.LoginProcessAddBankPopularKey
import com.pelnenex.androlinxo.featurebase.ui.order.addbeneficiary.TransferAddBeneficiariesFragment
import com.pelnenex.androlinxo.featurebase.ui.order.beneficiaries.OrderManageBeneficiariesListAdapter
import com.pelnenex.androlinxo.featurebase.ui.order.beneficiaries.model.AliasModel
import com.pelnenex.androlinxo.featurebase.ui.order.destination.DestinationAccountTypeSelected
import com.pelnenex.androlinxo.featurebase.ui.order.destination.TransferDestinationAccountsFragment
import com.pelnenex.androlinxo.featurebase.ui.order.destination.TransferExternalAccountsListAdapter
import com.pelnenex.androlinxo.featurebase.ui.order.destination.TransferInternalBeneficiariesListAdapter
import com.pelnenex.androlinxo.featurebase.ui.order.model.AliasAccountModel
import com.pelnenex.androlinxo.featurebase.ui.order.model.OrderInternalBeneficiaryModel
import com.pelnenex.androlinxo.featurebase.ui.order.result.TransferResultFragment
import com.pelnenex.androlinxo.featurebase.ui.order.summary.TransferSummaryFragment
import com.pelnenex.androlinxo.featurebase.ui.search.SearchInputView
import com.pelnenex.androlinxo.featurebase.ui.settings.account.AccountSettingsActivity
import com.pelnenex.androlinxo.featurebase.ui.settings.connection.ConnectionSettingsActivity
import com.pelnenex.androlinxo.featurebase.ui.settings.connection.renew.RenewAccountActivity
import app.accountdetail.AccountSettingsPresenter
import app.common.AdditionalInformationSummaryAdapter
import app.additionalinfo2.AdditionalInformationSummaryDialog
import app.accountsummary.AnySpec
import app.accountsummary.DisplayAdditionalInformation
import app.additionalstate.ErrorSpec
import app.accountsummary.NoneSpec
import app.dashboard.AttachToConnectionFragment
import app.dashboard.ConnectionItemsState
import app.connections.ConnectionAdapter
import app.peltatix.AuthenticationMode
import budgetmodel.DataModel
import app.binding.SettingsFormHolder
import app.banking.cards.ActionCardItem
import app.changeemail.EmailUpdateCallback
import app.changeemailstate.ChangeEmailState
import app.changeemailstate.EmptyFieldError
import app.changeemailstate.InvalidEmailError
import app.congrat.LoginCongratFragment
import app.settings.connections.ConnectionsFragment
import app.settings.connections.ConnectionsFragmentModel
import app.settings.connections.ConnectionsViewModel
import app.settings2.DelegatingAdapter
import app.settings.accounts.AccountSettingsViewModel
import app.settings.accounts.ConnectionSettingsViewModel
import app.settings.accounts.SettingsAccountActivityModel
import app.settings.accounts.ConnectionSettingsState
import app.coroutines.CoroutineLauncher
import app.bank.model.CountryUiModel
import app.countryfilter.CountryFilterDialog
import deleteuser.DeleteUserCallback
import app.deletefeatures.DeleteFeaturesAdapter
import app.loading.DisplayLoading
import app.loading.DisplayUserMail
import app.loading.IdleLoading
import app.loading.LoadingState
import app.loading.DisplayLostFeatures
import app.loading.UserAccountDeletedOnError
import app.account4.BannedDomainsTask
import app.account4.EmailConfirmationDialog
import app.account.subtype.AddedBankConnection
import app.account.subtype.BaseKey
import app.account.subtype.DeletedBankAccount
import app.account.subtype.DeletedBankConnection
import app.account.subtype.NewAddedBankConnection
import app.account.subtype.UpdatedBankAccount
import app.account.subtype.UpdatedBankConnection
import app.injection.FeatureComponent
import app.model.AccountForecastItem
import app.model.ErrorItem
import app.model.PendingItem
import app.model.PointValue
import app.model.SavingFamilyItem
import app.listeners.Marker
import app.auth.CguBottomSheetFragment
import app.auth.LoginFingerprintRunnable
import app.pin.PinCodeBuffer
import app.pin.PinCreateFragment
import tracking.Tracker2
import app.tracking3.PropertyKeys
import app.tracking3.TrackingParams
import app.text.CommonUtils
import app.launch.AppUtils
import app.launch.EditorHelpers
import app.validation.EmailValidator
import java.util.HashMap
import kotlin.jvm.internal.Ref

/**
 * Single-argument callback shared by several screens; [type] selects the behaviour and
 * [param1] is the object it acts on.
 */
class ActionDispatcher(
    val param1: Any?,
    val type: Int
) : Function1<Any?, Any?> {

    /**
     * Each branch casts param1 and p1 to the types it expects, so a mismatched pair throws
     * ClassCastException. Results differ by branch: Unit, null, a Boolean, or whatever the
     * delegated call returns.
     */
    override fun invoke(p1: Any?): Any? {
        return when (type) {
            0 -> {
                val viewModel = param1 as AccountDetailTabsViewModel
                val key = p1 as BaseKey
                // Only an update to this account's own bank connection triggers a reload. Other
                // keys and other connections are ignored.
                if (key is UpdatedBankConnection) {
                    viewModel.account?.bankConnectionId?.let { bankConnectionId ->
                        if (key.id == viewModel.account?.bankConnectionId) {
                            val connection = viewModel.getBankConnection.findBankConnection(bankConnectionId)
                            // A connection that is not found gives a null status, which is not
                            // "RUNNING", so the reload still happens. The reload is skipped only
                            // while the connection reports "RUNNING".
                            if (connection?.status != "RUNNING") {
                                viewModel.currentTabState?.let { state ->
                                    CoroutineLauncher.launch(
                                        viewModel.viewModelScope,
                                        null,
                                        AccountItemLoader(viewModel, state, null),
                                        3
                                    )
                                }
                            }
                        }
                    }
                }
                Unit
            }
            1 -> {
                val counter = param1 as Ref.IntRef
                // Predicate with a side effect. It returns true for the listed item types and
                // counts them in the shared counter. For example, three matching items out of five
                // leave the counter raised by 3.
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
                val marker = param1 as Marker?
                val event = p1 as View
                // A null marker does nothing. A non-null one must be an AccountDetailTabsViewModel
                // or the cast throws.
                marker?.let {
                    (marker as AccountDetailTabsViewModel).reload(null)
                }
                Unit
            }
            3 -> {
                val dialog = param1 as AdditionalInformationSummaryDialog
                // A null state matches no branch and throws NoWhenBranchMatchedException.
                when (val info = p1 as DisplayAdditionalInformation?) {
                    is AnySpec -> {
                        dialog.binding.progressBar.isVisible = true
                        dialog.binding.cardContainer.isGone = true
                    }
                    is NoneSpec -> {
                        dialog.binding.progressBar.isGone = true
                        dialog.binding.footerText.isGone = true
                        dialog.binding.cardContainer.isVisible = true
                        // The adapter list is replaced in place, then fully redrawn, so the
                        // previous entries never stay mixed with the new ones.
                        val adapter = dialog.binding.cardContainer.adapter as AdditionalInformationSummaryAdapter
                        val items = adapter.items
                        items.clear()
                        items.addAll(info.list)
                        adapter.notifyDataSetChanged()
                    }
                    is ErrorSpec -> {
                        // On error only the footer text stays visible. Progress and cards are
                        // hidden.
                        dialog.binding.progressBar.isGone = true
                        dialog.binding.cardContainer.isGone = true
                        dialog.binding.footerText.isVisible = true
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }
            4 -> {
                val presenter = param1 as AccountSettingsPresenter
                // Exact class comparison, so subclasses of these keys do not trigger actions().
                // Branch 25 uses `is` and does match subclasses.
                val keyClass = (p1 as BaseKey).javaClass
                if (keyClass == DeletedBankConnection::class.java ||
                    keyClass == UpdatedBankConnection::class.java ||
                    keyClass == AddedBankConnection::class.java ||
                    keyClass == NewAddedBankConnection::class.java ||
                    keyClass == DeletedBankAccount::class.java ||
                    keyClass == UpdatedBankAccount::class.java
                ) {
                    presenter.actions()
                }
                // This branch returns null instead of Unit.
                null
            }
            5 -> {
                val keyboardLayout = param1 as KeyboardLayout
                val event = p1 as View
                // Taps while sending is disabled are dropped silently.
                if (keyboardLayout.sendEnabled) {
                    keyboardLayout.inputReceiver?.sendValid()
                }
                Unit
            }
            6 -> {
                val splashActivity = param1 as SplashActivity
                val timeout = p1 as Boolean?
                splashActivity.presenter?.loggedIn = true
                splashActivity.checkApiStatus()
                Unit
            }
            7 -> {
                val deleteFragment = param1 as DeleteUserFragment
                // A null state throws NoWhenBranchMatchedException. UserAccountDeletedOnError
                // deliberately does nothing.
                when (val models = p1 as LoadingState?) {
                    is DisplayLoading -> deleteFragment.binding.progressBar.isVisible = models.isLoading
                    is DisplayLostFeatures -> deleteFragment.binding.recyclerView.adapter = DeleteFeaturesAdapter(models.features.map { it as String })
                    is DisplayUserMail -> deleteFragment.binding.titleText.text =
                        deleteFragment.getRes().getString(
                            R.string.delete_user_account_subtitle,
                            models.email
                        )
                    is IdleLoading -> CookieManager.getInstance()
                        .removeAllCookies(DeleteUserCallback(deleteFragment))
                    is UserAccountDeletedOnError -> {}
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }
            8 -> {
                val changeEmailActivity = param1 as SettingsChangeEmailActivity
                val event = p1 as View
                ((changeEmailActivity.rootPresenter as AbstractBaseActivity).tracker as Tracker2).track(
                    R.array.SettingsChangeEmailValidationButtonPressed
                )

                val emailUpdatePresenter = changeEmailActivity.changeEmailViewModel
                val password = changeEmailActivity.binding.etPassword.text.toString()
                val newEmail = changeEmailActivity.binding.etEmail.text.toString()
                val trimmedPassword = password.trim()
                val trimmedEmail = newEmail.trim()
                val mutableLiveData = emailUpdatePresenter.liveState
                // An empty password after trimming ends in EmptyFieldError below. So does an empty
                // email.
                if (trimmedPassword.length == 0) {
                    // Reading it fails when the build config has not been injected yet
                    emailUpdatePresenter.buildConfigInterface
                } else if (trimmedEmail.length != 0) {
                    // Validation uses the trimmed email. An invalid one publishes
                    // InvalidEmailError with empty strings and stops here.
                    if (!EmailValidator.isValidEmail(trimmedEmail)) {
                        mutableLiveData.setValue(ChangeEmailState(InvalidEmailError(), "", ""))
                        return Unit
                    }
                    val client = AppUtils.getAppInstance()
                    val dialog = EmailConfirmationDialog()
                    dialog.emailConfirmed = false
                    dialog.canEdit = false
                    (AppUtils.getAppComponent() as FeatureComponent).injectNetworkClient(dialog)
                    dialog.httpClient = client
                    BannedDomainsTask(dialog).execute(*arrayOfNulls(0))
                    // This compares the untrimmed input, and dialog.email receives the untrimmed
                    // value. The callback gets both the trimmed and the raw password and email.
                    if (newEmail != dialog.email) {
                        dialog.email = newEmail
                        dialog.emailConfirmed = false
                        dialog.canEdit = false
                    }
                    val callback = EmailUpdateCallback(emailUpdatePresenter, trimmedPassword, trimmedEmail, password, newEmail)
                    // Both paths leave canEdit true with the callback attached.
                    if (dialog.canEdit) {
                        dialog.setCallBack(callback)
                    } else {
                        dialog.canEdit = true
                        dialog.setCallBack(callback)
                    }
                    return Unit
                }
                // Reached only when the password or the email is blank after trimming.
                mutableLiveData.setValue(ChangeEmailState(EmptyFieldError(), "", ""))
                Unit
            }
            9 -> {
                val fragment = param1 as CguBottomSheetFragment
                p1 as View
                fragment.dismiss()
                Unit
            }
            10 -> {
                val loginLayout = param1 as LoginProcessLoginFingerprintLayout
                p1 as Animation
                val mainHandler = Looper.getMainLooper()
                // Posting to the main looper runs the runnable on a later main-thread pass, not
                // inside the animation callback.
                Handler(mainHandler).post(LoginFingerprintRunnable(loginLayout, 1))
                Unit
            }
            11 -> {
                val fragment = param1 as AttachToConnectionFragment
                val models = p1 as ConnectionItemsState?
                if (models != null) {
                    (fragment.binding.recyclerView.adapter as? ConnectionAdapter)?.items = models.list
                    // A null state leaves the list untouched. The redraw runs even when the
                    // adapter is not a ConnectionAdapter.
                    fragment.binding.recyclerView.adapter?.notifyDataSetChanged()
                }
                Unit
            }
            12 -> {
                val loginFragment = param1 as LoginCongratFragment
                val event = p1 as View
                loginFragment.tracker.track(R.array.AccountGroupAddStart)
                val params = HashMap<String, Any?>().apply {
                    // The page index is sent under the amount property key.
                    put(EditorHelpers.getStringById(PropertyKeys.amountKey), loginFragment.pageIndex)
                }
                loginFragment.tracker.trackWithOptions(
                    R.array.SubmitCongrats,
                    CommonUtils.toTrackingProperties(params)
                )
                // Tracking events are sent before navigation, in this order.
                loginFragment.fragmentStepActions.navigator.navigateTo(
                    LoginProcessAddBankPopularKey()
                )
                Unit
            }
            13 -> {
                val pinFragment = param1 as PinCreateFragment
                val buffer = p1 as PinCodeBuffer?
                if (buffer != null) {
                    pinFragment.binding.bulletView.clear()
                    val pinBuilder = buffer.pin
                    // Bullets are redrawn only for up to 4 digits. With "12" bullet 1 is selected.
                    // With an empty pin the index passed is -1.
                    if (pinBuilder.length <= 4) {
                        pinFragment.binding.bulletView.selectBulletAt(pinBuilder.length - 1)
                        pinFragment.binding.bulletView.setPin(pinBuilder.toString())
                    }
                    // The keyboard is told the pin is complete exactly when 4 digits are entered.
                    pinFragment.binding.keyboard.onKeyClicked(pinBuilder.length == 4)
                }
                Unit
            }
            14 -> {
                val filterDialog = param1 as CountryFilterDialog
                val country = p1 as CountryUiModel
                val result = Bundle()
                // "CountrySelected" is both the bundle key and the result key. Listeners must use
                // the same string to receive the country, which is marked as selected.
                result.putSerializable("CountrySelected", CountryUiModel.withSelection(country, true))
                filterDialog.parentFragmentManager.c0(result, "CountrySelected")
                // The result is handed over before the dialog closes.
                filterDialog.dismiss()
                Unit
            }
            15 -> TransferAddBeneficiariesFragment.onIbanSubmitted(
                param1 as SettingsFormHolder,
                p1 as String
            )
            16 -> OrderManageBeneficiariesListAdapter.onAliasClicked(
                param1 as OrderManageBeneficiariesListAdapter,
                p1 as AliasModel
            )
            17 -> TransferDestinationAccountsFragment.onDestinationAccountTypeSelected(
                param1 as TransferDestinationAccountsFragment,
                p1 as DestinationAccountTypeSelected
            )
            18 -> TransferExternalAccountsListAdapter.onAccountClicked(
                param1 as TransferExternalAccountsListAdapter,
                p1 as AliasAccountModel
            )
            19 -> TransferInternalBeneficiariesListAdapter.onBeneficiaryClicked(
                param1 as TransferInternalBeneficiariesListAdapter,
                p1 as OrderInternalBeneficiaryModel
            )
            20 -> TransferResultFragment.trackAuthMode(
                param1 as TransferResultFragment,
                p1 as AuthenticationMode
            )
            21 -> TransferSummaryFragment.handleLabelUpdate(
                param1 as TransferSummaryFragment,
                p1 as String
            )
            22 -> {
                val searchView = param1 as SearchInputView
                val view = p1 as String
                // The clear button is shown only while the query is non-empty.
                if (view.isEmpty()) {
                    searchView.binding.clearButton.isVisible = false
                } else {
                    searchView.binding.clearButton.isVisible = true
                }
                Unit
            }
            23 -> {
                val presentView = param1 as AccountSettingsActivity
                val config = p1 as AuthenticationMode

                val presenter = presentView.presenter
                // Without a presenter nothing is written or tracked.
                if (presenter != null) {
                    val info = presenter.getAISPSession.session()
                    // The authentication mode is stored and tracked only while an AISP session
                    // exists. Otherwise the selection is dropped.
                    val list = info?.let {
                        presenter.setAuthenticationModeForAISPSession.write(config)

                        val linePadding = presenter.tracker
                        val item = R.array.BankAuthentication
                        val builder = TrackingParams()

                        // This depends on the declaration order of AuthenticationMode: 0 is app, 1
                        // is webview, 2 is system. Reordering the enum changes the tracked source.
                        // Any further value throws.
                        when (config.ordinal) {
                            0 -> builder.setAppSource()
                            1 -> builder.setWebviewSource()
                            2 -> builder.setSystemSource()
                            else -> throw NoWhenBranchMatchedException()
                        }

                        // The provider is resolved at tracking time, after the new mode has been
                        // written.
                        builder.setProvider(presenter.getAISPSessionProvider.resolve())
                        builder.setApiKind(true)
                        val params = builder.snapshot()

                        linePadding.trackWithOptions(item, params)
                    }
                }
                Unit
            }
            24 -> {
                val presentView = param1 as ConnectionSettingsActivity
                val config = p1 as AuthenticationMode

                val viewModel = presentView.getViewModel()
                // Same flow as the account settings branch, except that the view model is always
                // present.
                val info = viewModel.getAISPSession.session()
                val list = info?.let {
                    viewModel.setAuthenticationModeForAISPSession.write(config)

                    val linePadding = viewModel.tracker
                    val item = R.array.BankAuthentication
                    val builder = TrackingParams()

                    // Same ordinal mapping as the account settings branch. Both must change
                    // together if the enum changes.
                    when (config.ordinal) {
                        0 -> builder.setAppSource()
                        1 -> builder.setWebviewSource()
                        2 -> builder.setSystemSource()
                        else -> throw NoWhenBranchMatchedException()
                    }

                    builder.setProvider(viewModel.getAISPSessionProvider.resolve())
                    builder.setApiKind(true)
                    val params = builder.snapshot()

                    linePadding.trackWithOptions(item, params)
                }
                Unit
            }
            25 -> {
                val settingsViewModel = param1 as AccountSettingsViewModel
                // Deleting the account or its connection closes the screen. Additions and updates
                // reload the connection in a loading state. Other keys are ignored.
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
                val connectionsViewModel = param1 as ConnectionSettingsViewModel
                p1 as BaseKey
                // Any key reloads the connections, whatever its kind.
                connectionsViewModel.refresh()
                Unit
            }
            27 -> {
                val renewActivity = param1 as RenewAccountActivity
                p1 as View
                renewActivity.finish()
                Unit
            }
            28 -> {
                val fragment = param1 as ConnectionsFragment
                val models = p1 as ConnectionsFragmentModel?
                if (models != null) {
                    (fragment.binding.recyclerView.adapter as? DelegatingAdapter)?.delegates = models.list
                    // A null state leaves the delegates untouched. The redraw runs even when the
                    // adapter is not a DelegatingAdapter.
                    fragment.binding.recyclerView.adapter?.notifyDataSetChanged()
                }
                Unit
            }
            else -> {
                // Every type not handled above, including values outside 0..28, is treated as a
                // ConnectionsViewModel reload.
                val viewModel = param1 as ConnectionsViewModel
                p1 as BaseKey
                viewModel.loadConnections()
                Unit
            }
        }
    }
}
