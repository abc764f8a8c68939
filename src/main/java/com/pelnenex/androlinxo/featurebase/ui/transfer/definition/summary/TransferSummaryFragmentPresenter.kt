/*
 * Drives the amount-entry and summary step of a transfer. It loads the transfer held by
 * NewPaymentsHolder and lets the user build an amount through AmountInput, by digits, tags or
 * erasing. It then pushes the formatted amount, the validity flags and the erase-button state to
 * the view. Edits stay in the local AmountInput until the amount validation button copies them
 * into the shared transfer payment. Coroutines run on the main dispatcher under a job that
 * onCreateView replaces and onDestroyView cancels, so email and credential work stops with the
 * view.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.definition.summary

import app.bank.usecase.ProviderLookup
import app.base2.CredentialDataBundled
import app.currency.AmountInput
import app.currency.TransferPayment
import app.helpers.MainApplication
import logging.AppLogger
import app.payment.KeyCreator
import app.payment.NewPaymentsHolder
import app.tracking.EventCategory
import tracking.Tracker2
import tracking.TrackingOrigin
import app.tracking2.TrackingOriginWriter
import app.userrepo.UnverifiedEmailReader
import app.userrepo.UserRepositoryRef
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BasePresenter
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class TransferSummaryFragmentPresenter(view: TransferSummaryFragmentContract.View, private val defaultLabel: String) : BasePresenter<TransferSummaryFragmentContract.View>(view), TransferSummaryFragmentContract.Actions, CoroutineScope {

    /**
     * Holds the amount being typed; it is separate from the transfer payment until it is
     * submitted.
     */
    private var transferAmount: AmountInput = AmountInput()

    /**
     * Fetched once in init; the amount, label and key id are written back into this shared object.
     */
    private val newTransferPayment: TransferPayment
    @Inject
    lateinit var getNewTransferPayment: NewPaymentsHolder
    @Inject
    lateinit var getUnverifiedUserEmail: UnverifiedEmailReader
    @Inject
    lateinit var sendActivationUserEmail: UserRepositoryRef
    @Inject
    lateinit var tracker: Tracker2
    @Inject
    lateinit var getKey: KeyCreator
    @Inject
    lateinit var getProviderModelByNode: ProviderLookup
    @Inject
    lateinit var saveTrackingOrigin: TrackingOriginWriter

    /**
     * Declared as a var so onCreateView can swap in a fresh job; a cancelled job would make later
     * launches start already cancelled.
     */
    private var job: Job = Job()

    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    init {
        MainApplication.instance.appComponent
                .inject(this)
        // This must run after inject, otherwise the lateinit holder throws on access.
        newTransferPayment = getNewTransferPayment.getCurrentTransferPayment()
    }

    private fun amountIsDeletable(): Boolean {
        // Both "" and "0" hide the erase button, while for example "12" shows it.
        return !(transferAmount.amountText.isEmpty() || transferAmount.amountText == "0")
    }

    override fun getData() {
        // Resets the local text to the stored displayed amount, which drops any digits that were
        // not submitted.
        transferAmount.amountText = newTransferPayment.displayedAmount
        view.updateAmount(transferAmount.formatEurosWithCents())
        view.updateAmountWithKeyboard(transferAmount.keyboardAmount())
        view.updateTag(transferAmount.parseAmount())


        view.updateSourceAccount(newTransferPayment.sourceName)
        view.updateTargetAccount(newTransferPayment.destinationName)
        view.updateLabel(newTransferPayment.payment.label)

        view.activateAmountValidationButton(isValidAmount())
        view.activateTransferValidationButton(isValidTransfer())
        view.showEraseButton(amountIsDeletable())
    }

    override fun onClickAmountButton() {
        transferAmount.amountText = newTransferPayment.displayedAmount
        view.updateAmountWithKeyboard(transferAmount.keyboardAmount())
        view.updateTag(transferAmount.parseAmount())
    }

    override fun onClickAmountKeyboard(digit: String) {
        // The candidate is the current text plus the digit, so "12" plus "5" gives "125". If
        // acceptInput rejects it, the view shakes and is not refreshed.
        val inputSucceeded = transferAmount.acceptInput(transferAmount.amountText + digit)
        if (inputSucceeded) {
            informView()
        } else {
            view.shakeAmount()
        }
    }

    override fun onClickAmountValidationButton() {
        // Both the parsed number and the raw text are stored, so a later getData restores exactly
        // what was typed.
        newTransferPayment.payment.amount = transferAmount.parseAmount()
        newTransferPayment.displayedAmount = transferAmount.amountText

        view.updateAmount(transferAmount.formatEurosWithCents())

        trackEvent(R.array.SubmitAmount)
    }

    override fun onClickEraseButton() {
        // Even when the text is empty, acceptInput still runs so informView redraws a consistent
        // state.
        if (transferAmount.amountText.isEmpty()) {
            transferAmount.acceptInput("")
        } else {
            // Drops the last character, so "125" becomes "12".
            transferAmount.acceptInput(transferAmount.amountText.substring(0, transferAmount.amountText.length - 1))
        }
        informView()
    }

    override fun onClickSendActivationEmailButton() {
        launch {
            try {
                val userEmail = getUnverifiedUserEmail.read()
                val result = sendActivationUserEmail.sendActivationEmail(userEmail)
                // Only a result equal to true counts as sent.
                view.displayEmailVerificationSentState(result == true)
            } catch (throwable: Throwable) {
                // Any throwable from reading the email or sending it ends up here.
                view.notifyEmailVerificationSentError()
            }
        }
    }

    private fun isValidAmount(): Boolean {
        // Only a strictly positive parsed amount enables the buttons.
        return transferAmount.parseAmount() > 0.0
    }

    /**
     * Checks run in order: the amount, then a non-empty source, then at least one of destination
     * or beneficiary.
     */
    private fun isValidTransfer(): Boolean {
        if (!isValidAmount()) {
            return false
        }
        val sourceAccountId = newTransferPayment.payment.sourceAccountId
        if (sourceAccountId.isEmpty()) {
            return false
        }
        if (newTransferPayment.payment.destinationAccountId.isNullOrEmpty() &&
                newTransferPayment.payment.beneficiaryId.isNullOrEmpty()) {
            return false
        }
        // Side effect: once the transfer is otherwise valid, a blank label is replaced with
        // defaultLabel.
        validLabel()
        return true
    }

    // Falls back to the default label when the entered one is blank
    private fun validLabel() {
        // The trim removes every character up to and including the space, control characters too.
        // For example, "   " trims to "", which triggers the fallback.
        val trimmedLabel = newTransferPayment.payment.label.trim { it <= ' ' }
        if (Regex(" +").replace(trimmedLabel, " ").isEmpty()) {
            newTransferPayment.payment.label = defaultLabel
        }
    }

    private fun informView() {
        view.updateAmountWithKeyboard(transferAmount.keyboardAmount())
        view.showEraseButton(amountIsDeletable())
        val validAmount = isValidAmount()
        view.activateAmountValidationButton(validAmount)
        // For an invalid amount, the tag and the transfer button are not touched, so the transfer
        // button keeps its last state.
        if (validAmount) {
            view.updateTag(transferAmount.parseAmount())
            view.activateTransferValidationButton(isValidTransfer())
        }
    }

    override fun onClickTag(tag: String) {
        // The tag text is set directly, without passing through acceptInput.
        transferAmount.amountText = tag
        informView()
    }

    override fun onCreateView() {
        job = Job()
    }

    override fun onDestroyView() {
        job.cancel()
    }

    override fun trackAddBank() {
        // Two origins are recorded, one for adding a bank and one for consent from the transfer
        // flow.
        saveTrackingOrigin.write(EventCategory.ADD_BANK, TrackingOrigin.SOURCE_MANAGE_PA_ACCOUNTS)
        saveTrackingOrigin.write(EventCategory.SUBMIT_CONSENT, TrackingOrigin.TRANSFER)
    }

    override fun trackEvent(event: Int) {
        tracker.track(event)
    }

    override fun trackEvent(event: Int, options: Map<String, Any>) {
        tracker.track(event, options)
    }

    override fun onLabelChange(label: String) {
        newTransferPayment.payment.label = label
        view.activateTransferValidationButton(isValidTransfer())
    }

    override fun prepareDataForCredentials() {
        launch {
            try {

                // The key creation and the provider lookup run concurrently, and both are awaited
                // before use.
                val keyDeferred = async { getKey.createKey() }
                val providerModelDeferred = async { getProviderModelByNode.findProvider(newTransferPayment.providerId) }

                val key = keyDeferred.await()
                val providerModel = providerModelDeferred.await()

                // A credential exists only when the provider is found, the key is non-null and the
                // provider has an EMBEDDED channel. In every other case the elvis yields the error
                // info with no bundle.
                val credential = providerModel
                        ?.let { provider ->
                            val channelId = provider.channels.firstOrNull { it.mode == "EMBEDDED" }?.id
                            if (key != null && channelId != null) {
                                TransferCredentialInfo(credentialDataBundled = CredentialDataBundled(channelId, key, null, provider))
                            } else {
                                null
                            }
                        }
                        ?: TransferCredentialInfo(null, true)

                // Loading is hidden only on error; on success it stays up while the view
                // navigates.
                if (credential.error == true) {
                    view.displayLoading(false)
                }

                // On failure this writes null, which clears any earlier key id.
                newTransferPayment.payment.keyId = credential.credentialDataBundled?.key?.id
                credential.credentialDataBundled?.let { data ->
                    view.gotoBankCredentialScreen(
                            data.connectionId ?: "",
                            data.name ?: "",
                            data.providerModel,
                            data.key
                    )
                }
            } catch (t: Throwable) {
                // A failure in either deferred surfaces at await and ends here; loading is hidden
                // and the error is logged.
                view.displayLoading(false)
                AppLogger.logError(t, "prepareDataForCredentials")
            }

        }
    }
}
