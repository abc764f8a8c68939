/*
 * Runs one of several screen callbacks, chosen by type. invoke casts target and its argument to
 * the types that kind expects, then either updates that screen's views directly or hands both to a
 * static handler on the screen's class. The instance holds no state besides target and type, so
 * the same object can be invoked any number of times. A target or argument of the wrong type fails
 * with a ClassCastException at the cast, and a type with no branch does nothing and yields Unit.
 * Kinds 3, 13, 22 and 28 render observed state, kinds 14 to 21 pass a picked or entered value on,
 * kind 4 filters change keys and kind 8 starts an email change.
 */
package app.accounts.detail2

import android.view.View
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.AbstractBaseActivity
import com.pelnenex.androlinxo.featurebase.ui.identity.email.change.SettingsChangeEmailActivity
import app.changeemail.EmailUpdateCallback
import app.changeemailstate.ChangeEmailState
import app.changeemailstate.EmptyFieldError
import app.changeemailstate.InvalidEmailError
import app.account4.BannedDomainsTask
import app.account4.EmailConfirmationDialog
import app.injection.FeatureComponent
import tracking.Tracker2
import app.launch.AppUtils
import app.validation.EmailValidator
import app.accountdetail.AccountSettingsPresenter
import app.account.subtype.AddedBankConnection
import app.account.subtype.BaseKey
import app.account.subtype.DeletedBankAccount
import app.account.subtype.DeletedBankConnection
import app.account.subtype.NewAddedBankConnection
import app.account.subtype.UpdatedBankAccount
import app.account.subtype.UpdatedBankConnection
import android.os.Bundle
import androidx.core.view.isGone
import androidx.core.view.isVisible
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
import app.common.AdditionalInformationSummaryAdapter
import app.additionalinfo2.AdditionalInformationSummaryDialog
import app.accountsummary.AnySpec
import app.accountsummary.DisplayAdditionalInformation
import app.additionalstate.ErrorSpec
import app.accountsummary.NoneSpec
import app.peltatix.AuthenticationMode
import app.binding.SettingsFormHolder
import app.settings.connections.ConnectionsFragment
import app.settings.connections.ConnectionsFragmentModel
import app.settings2.DelegatingAdapter
import app.bank.model.CountryUiModel
import app.countryfilter.CountryFilterDialog
import app.pin.PinCodeBuffer
import app.pin.PinCreateFragment

// The compiled form of click and observer lambdas that R8 had merged into ActionDispatcher (its
// kinds 3, 4, 13 to 22 and 28) and that their screens now hold inline in their source: the
// additional-information summary dialog's cards, the PIN creation bullets, the country filter's
// pick, the transfer and order screens' rows, the search field's clear button and the connections
// list; kind 4 is an account settings presenter's listener that no presenter registers, and kind 8
// the change-email button of another version of that screen (app/settings/email/
// SettingsChangeEmailObserver, which nothing creates: SettingsChangeEmailActivity sends the change
// through its EmailViewModel itself). Nothing creates ActionDispatcher with these kinds; this file
// stays out of the build (see README).
class ActionDispatcherInlined(
    val target: Any?,
    val type: Int
) : Function1<Any?, Any?> {

    /**
     * The result is Unit for the kinds handled inline, null for kind 4, and whatever the static
     * handler returns for kinds 15 to 21.
     */
    override fun invoke(p1: Any?): Any? {
        return when (type) {
            3 -> {
                val dialog = target as AdditionalInformationSummaryDialog
                // The argument is cast as nullable, so a null state reaches the else branch and
                // throws NoWhenBranchMatchedException instead of being skipped.
                when (val info = p1 as DisplayAdditionalInformation?) {
                    is AnySpec -> {
                        // AnySpec shows the spinner and hides the card list until another state
                        // arrives.
                        dialog.binding.progressBar.isVisible = true
                        dialog.binding.cardContainer.isGone = true
                    }
                    is NoneSpec -> {
                        dialog.binding.progressBar.isGone = true
                        dialog.binding.footerText.isGone = true
                        dialog.binding.cardContainer.isVisible = true
                        // NoneSpec carries the finished list. The adapter's own item list is
                        // cleared and refilled in place, so the same adapter stays attached and
                        // one notifyDataSetChanged redraws every card.
                        val adapter = dialog.binding.cardContainer.adapter as AdditionalInformationSummaryAdapter
                        val items = adapter.items
                        items.clear()
                        items.addAll(info.list)
                        adapter.notifyDataSetChanged()
                    }
                    is ErrorSpec -> {
                        // ErrorSpec hides both the spinner and the cards and leaves only the
                        // footer text visible.
                        dialog.binding.progressBar.isGone = true
                        dialog.binding.cardContainer.isGone = true
                        dialog.binding.footerText.isVisible = true
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }
            13 -> {
                val pinFragment = target as PinCreateFragment
                val buffer = p1 as PinCodeBuffer?
                if (buffer != null) {
                    // Bullets are cleared first so each emission redraws from scratch. With 3
                    // digits entered, bullet 2 is selected and a 3-character pin is shown; with an
                    // empty pin, selectBulletAt receives -1.
                    pinFragment.binding.bulletView.clear()
                    val pinBuilder = buffer.pin
                    // A pin longer than 4 characters is not drawn, but the keyboard is still
                    // called, with false.
                    if (pinBuilder.length <= 4) {
                        pinFragment.binding.bulletView.selectBulletAt(pinBuilder.length - 1)
                        pinFragment.binding.bulletView.setPin(pinBuilder.toString())
                    }
                    // The keyboard learns whether the pin is complete: true at exactly 4
                    // characters, false at 0 to 3 and above 4.
                    pinFragment.binding.keyboard.onKeyClicked(pinBuilder.length == 4)
                }
                Unit
            }
            14 -> {
                val filterDialog = target as CountryFilterDialog
                val country = p1 as CountryUiModel
                val result = Bundle()
                // The bundle carries a copy of the country marked as selected, under the same key
                // that is passed with it to the parent fragment manager. The dialog closes right
                // after. A null pick fails the non-null cast above.
                result.putSerializable("CountrySelected", CountryUiModel.withSelection(country, true))
                filterDialog.parentFragmentManager.c0(result, "CountrySelected")
                filterDialog.dismiss()
                Unit
            }
            15 -> TransferAddBeneficiariesFragment.onIbanSubmitted(
                target as SettingsFormHolder,
                p1 as String
            )
            16 -> OrderManageBeneficiariesListAdapter.onAliasClicked(
                target as OrderManageBeneficiariesListAdapter,
                p1 as AliasModel
            )
            17 -> TransferDestinationAccountsFragment.onDestinationAccountTypeSelected(
                target as TransferDestinationAccountsFragment,
                p1 as DestinationAccountTypeSelected
            )
            18 -> TransferExternalAccountsListAdapter.onAccountClicked(
                target as TransferExternalAccountsListAdapter,
                p1 as AliasAccountModel
            )
            19 -> TransferInternalBeneficiariesListAdapter.onBeneficiaryClicked(
                target as TransferInternalBeneficiariesListAdapter,
                p1 as OrderInternalBeneficiaryModel
            )
            20 -> TransferResultFragment.trackAuthMode(
                target as TransferResultFragment,
                p1 as AuthenticationMode
            )
            21 -> TransferSummaryFragment.handleLabelUpdate(
                target as TransferSummaryFragment,
                p1 as String
            )
            22 -> {
                val searchView = target as SearchInputView
                val view = p1 as String
                // The clear button shows only while the field holds at least one character.
                if (view.isEmpty()) {
                    searchView.binding.clearButton.isVisible = false
                } else {
                    searchView.binding.clearButton.isVisible = true
                }
                Unit
            }
            28 -> {
                val fragment = target as ConnectionsFragment
                // A null model leaves the list unchanged.
                val models = p1 as ConnectionsFragmentModel?
                if (models != null) {
                    (fragment.binding.recyclerView.adapter as? DelegatingAdapter)?.delegates = models.list
                    // Delegates are replaced only when the adapter is a DelegatingAdapter; any
                    // other adapter is still told to redraw with its old data.
                    fragment.binding.recyclerView.adapter?.notifyDataSetChanged()
                }
                Unit
            }
            4 -> {
                val presenter = target as AccountSettingsPresenter
                val keyClass = (p1 as BaseKey).javaClass
                // The check compares exact classes, so a subclass of one of these six key types
                // does not trigger actions(), and a null key fails the cast.
                if (keyClass == DeletedBankConnection::class.java ||
                    keyClass == UpdatedBankConnection::class.java ||
                    keyClass == AddedBankConnection::class.java ||
                    keyClass == NewAddedBankConnection::class.java ||
                    keyClass == DeletedBankAccount::class.java ||
                    keyClass == UpdatedBankAccount::class.java
                ) {
                    presenter.actions()
                }
                // The result is null whether or not the key matched.
                null
            }
            8 -> {
                val changeEmailActivity = target as SettingsChangeEmailActivity
                // The clicked view is cast but not read. Tracking runs before any validation, so
                // every press is counted.
                val event = p1 as View
                ((changeEmailActivity.rootPresenter as AbstractBaseActivity).tracker as Tracker2).track(
                    R.array.SettingsChangeEmailValidationButtonPressed
                )

                val emailUpdatePresenter = changeEmailActivity.changeEmailViewModel
                val password = changeEmailActivity.binding.etPassword.text.toString()
                val newEmail = changeEmailActivity.binding.etEmail.text.toString()
                // The fields are checked trimmed, so a password or email made only of blanks
                // counts as empty. The untrimmed values also go into the callback.
                val trimmedPassword = password.trim()
                val trimmedEmail = newEmail.trim()
                val mutableLiveData = emailUpdatePresenter.liveState
                // An empty password, or a non-empty password with an empty email, falls through to
                // the EmptyFieldError state at the end.
                if (trimmedPassword.length == 0) {
                    // Reading it fails when the build config has not been injected yet
                    emailUpdatePresenter.buildConfigInterface
                } else if (trimmedEmail.length != 0) {
                    // An address that fails EmailValidator publishes InvalidEmailError with empty
                    // strings and returns before any dialog is built.
                    if (!EmailValidator.isValidEmail(trimmedEmail)) {
                        mutableLiveData.setValue(ChangeEmailState(InvalidEmailError(), "", ""))
                        return Unit
                    }
                    val client = AppUtils.getAppInstance()
                    // The dialog gets its network client injected, then the app instance as its
                    // HTTP client, and the banned-domains task starts with no arguments before the
                    // email is set.
                    val dialog = EmailConfirmationDialog()
                    dialog.emailConfirmed = false
                    dialog.canEdit = false
                    (AppUtils.getAppComponent() as FeatureComponent).injectNetworkClient(dialog)
                    dialog.httpClient = client
                    BannedDomainsTask(dialog).execute(*arrayOfNulls(0))
                    // The comparison uses the untrimmed address; when it differs, the dialog takes
                    // it and both flags are reset.
                    if (newEmail != dialog.email) {
                        dialog.email = newEmail
                        dialog.emailConfirmed = false
                        dialog.canEdit = false
                    }
                    val callback = EmailUpdateCallback(emailUpdatePresenter, trimmedPassword, trimmedEmail, password, newEmail)
                    // Either branch leaves canEdit true with the callback set.
                    if (dialog.canEdit) {
                        dialog.setCallBack(callback)
                    } else {
                        dialog.canEdit = true
                        dialog.setCallBack(callback)
                    }
                    return Unit
                }
                // Reached only when a trimmed field is empty.
                mutableLiveData.setValue(ChangeEmailState(EmptyFieldError(), "", ""))
                Unit
            }
            else -> Unit
        }
    }
}
