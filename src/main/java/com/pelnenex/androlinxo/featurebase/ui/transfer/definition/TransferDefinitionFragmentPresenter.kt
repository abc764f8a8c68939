/*
 * Presenter for the transfer definition view; its collaborators are field-injected from the
 * application's FeatureComponent when it is constructed. It is also a CoroutineScope on the main
 * dispatcher. Its Job is replaced in onCreateView and cancelled in onDestroyView, so coroutines
 * started in it end with the view. startANewPayment stores an empty TransferPayment through the
 * payments settings. handleResponseAfterSendingPayment writes the id taken from the server's
 * Location header into the new payment, saves the response as the sent payment and tells the view
 * whether sending succeeded.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.definition

import beneficiaries.GetAllBeneficiaries
import com.pelnenex.androlinxo.featurebase.Session
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BasePresenter
import app.helpers.BaseApplication
import app.injection.FeatureComponent
import app.currency.TransferPayment
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import logging.AppLogger
import app.bank.usecase.PaymentsSettings
import retrofit2.Response
import app.payment.DefaultPaymentsHolder
import app.payment.ExtendedPaymentsHolder
import app.payment.NewPaymentsHolder
import app.payment.SwitchMarker

class TransferDefinitionFragmentPresenter(view: TransferDefinitionFragmentContract.View) :
    BasePresenter<TransferDefinitionFragmentContract.View>(view), TransferDefinitionFragmentContract.Actions, CoroutineScope {

    @Inject
    lateinit var session: Session
    @Inject
    lateinit var storeNewTransferPayment: DefaultPaymentsHolder
    @Inject
    lateinit var getNewTransferPayment: NewPaymentsHolder
    @Inject
    lateinit var storeSentTransferPayment: ExtendedPaymentsHolder
    @Inject
    lateinit var sendPayment: SwitchMarker
    @Inject
    lateinit var getAllBeneficiaries: GetAllBeneficiaries

    /**
     * This runs before any lateinit field is read; reading one earlier would throw
     * UninitializedPropertyAccessException.
     */
    init {
        (BaseApplication.instance.appComponent as FeatureComponent).inject(this)
    }

    private var job: Job = Job()
    /**
     * The getter reads job on every access, so coroutines launched after onCreateView use the
     * replacement Job.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    override fun hasToken(): Boolean = session.tokenRepository.hasValidToken()

    override fun getData() {}

    // Three fingerprint attempts are allowed.
    override fun attemptLeftForFingerprint(): Boolean {
        // True while fingerprintAttempts is below 3. For example, 2 gives 1 > 0, and 3 gives 0.
        return 3 - session.fingerprintAttempts > 0
    }

    override fun onCreateView() {
        // A cancelled Job cannot be restarted, so a new one is needed before launching again after
        // onDestroyView.
        job = Job()
    }

    override fun onDestroyView() {
        job.cancel()
    }

    override fun sendPayment() {
    }

    override fun startANewPayment() {
        val data = TransferPayment()
        // The cast throws ClassCastException if the holder's repository is not a PaymentsSettings.
        val settings = storeNewTransferPayment.paymentsRepositoryInterface as PaymentsSettings
        settings.save(data)
    }

    // Reads the payment id from the part of the Location header after the last slash.
    private fun handleResponseAfterSendingPayment(response: Response<Void>) {
        val location = response.headers()["Location"]
        // Requiring more than one character rejects both an absent header and an empty one.
        if (location != null && location.length > 1) {
            val logger = AppLogger.getLogger()
            logger.setTag("PAYMENT")
            logger.debug("PAYMENT_HEADER_LOCATION : " + location)
            // For example, "/payments/123" has its last slash at index 9, giving the id "123".
            // "/payments/" yields an empty id and goes to the failure path.
            val slashIndex = location.lastIndexOf("/")
            if (slashIndex > -1) {
                val id = location.subSequence(slashIndex + 1, location.length)
                if (id.length > 0) {
                    // The id is set on the state object held by getNewTransferPayment's
                    // repository, while the response is saved through a different holder.
                    val newTransferPayment = (getNewTransferPayment.paymentsRepositoryInterface as PaymentsSettings).state.transferPayment
                    newTransferPayment.id = id.toString()
                    (storeSentTransferPayment.paymentsRepositoryInterface as PaymentsSettings).saveSentPayment(response)
                    view.paymentSended()
                    // Returning here skips the paymentNotSended call at the end.
                    return
                }
                logger.setTag("PAYMENT")
                logger.debug("PAYMENT_HEADER_LOCATION doesn't provide id")
            } else {
                logger.setTag("PAYMENT")
                logger.debug("PAYMENT_HEADER_LOCATION hasn't \"slash\" caractere to parse it")
            }
        } else {
            val logger = AppLogger.getLogger()
            logger.setTag("PAYMENT")
            logger.debug("PAYMENT_HEADER_LOCATION isn't provided by server")
        }
        // Reached from all three failure branches: no usable header, no slash, or nothing after
        // the last slash.
        view.paymentNotSended()
    }

}
