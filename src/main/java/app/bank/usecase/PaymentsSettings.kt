package app.bank.usecase

import app.currency.TransferPayment
import app.factory.PaymentsRepositoryInterface
import com.pelnenex.gwt.rpc.client.pfm.events.InitiatePaymentUpdateEvent
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import org.greenrobot.eventbus.Subscribe
import paymentslocal.PaymentsLocalRepository
import retrofit2.Response

/**
 * The payments repository of the session: whether payments are on, the transfer being prepared
 * (kept in the local store), the payment-initiation updates that the event polling posts on the
 * EventBus, and whether a payment succeeded since the main screen last asked.
 */
class PaymentsSettings : PaymentsRepositoryInterface {

    /** Set when the repository is built. */
    lateinit var local: PaymentsLocalRepository

    val state: PaymentsLocalRepository
        get() = local

    override var isEnabled: Boolean = true

    /** Set by the payment result screen, read and cleared by the main screen. */
    var paymentSuccessDuringLastPaymentSession: Boolean = false

    override val latestSubject: Subject<InitiatePaymentUpdateEvent> = BehaviorSubject.create()

    @Subscribe
    fun onInitiatePaymentUpdate(event: InitiatePaymentUpdateEvent) {
        latestSubject.onNext(event)
    }

    override fun isSuccessful(response: Response<Void>): Boolean = response.isSuccessful

    /** Starts a new transfer. */
    fun save(payment: TransferPayment) {
        local.transferPayment = payment
    }

    /** Keeps the transfer that the payments API accepted. */
    fun saveSentPayment(response: Response<Void>) {
        if (response.isSuccessful) {
            local.sentTransferPayment = local.transferPayment
        }
    }
}
