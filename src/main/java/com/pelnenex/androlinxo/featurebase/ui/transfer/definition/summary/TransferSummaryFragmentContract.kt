/*
 * Declares the contract between a transfer summary presenter and its view: Actions extends
 * PresenterContract with input and lifecycle callbacks, and View extends BaseView with the calls
 * that update amount, accounts, tag, label, loading and button states. Neither interface holds
 * state, so the order of calls is left to the implementations.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.definition.summary

import app.provider.ProviderModel
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BaseView
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.PresenterContract
import com.pelnenex.domain.key.Key

//region -- Presenter
interface TransferSummaryFragmentContract {
    interface Actions : PresenterContract {
        fun getData()
        /**
         * There are two overloads: this one carries an extra map of tracking values, and the next
         * sends only the tag.
         */
        fun trackEvent(tag: Int, extra: Map<String, Any>)
        fun trackEvent(tag: Int)
        fun onClickSendActivationEmailButton()
        fun onClickAmountKeyboard(item: String)
        fun onClickEraseButton()
        fun onClickTag(item: String)
        fun onLabelChange(label: String)
        fun onCreateView()
        fun onDestroyView()
        fun prepareDataForCredentials()
        fun onClickAmountButton()
        fun onClickAmountValidationButton()
        fun trackAddBank()
    }
    //endregion

    //region -- View
    interface View : BaseView {
        /**
         * Re-declares the three BaseView callbacks so that they are explicitly part of this
         * contract.
         */
        override fun onLoad(load: Boolean)
        override fun onSuccess()
        override fun onError(errorCode: Int)
        fun updateAmount(amount: String)
        fun updateAmountWithKeyboard(amount: String)
        fun updateSourceAccount(sourceAccountBankLogo: String)
        fun updateTargetAccount(targetAccountBankLogo: String)
        fun updateTag(amount: Double)
        fun updateLabel(label: String)
        fun displayLoading(display: Boolean)
        fun activateTransferValidationButton(activate: Boolean)
        fun showEraseButton(show: Boolean)
        fun activateAmountValidationButton(activate: Boolean)

        fun shakeAmount()
        fun displayEmailVerificationSentState(sent: Boolean)
        /**
         * The provider model and login key are nullable, so implementations must handle either one
         * being absent.
         */
        fun gotoBankCredentialScreen(
                accountsGroupId: String,
                channelDefinitionId: String,
                providerModel: ProviderModel?,
                loginKey: Key?
        )
        fun notifyEmailVerificationSentError()
    }
}
//endregion
