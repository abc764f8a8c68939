package app.factory

import com.pelnenex.gwt.rpc.client.pfm.events.InitiatePaymentUpdateEvent
import io.reactivex.subjects.Subject
import retrofit2.Response

/**
 * The repository of the payments (transfers and orders) over the payments API: whether payments
 * are on for the session, the latest payment-initiation updates that the event polling hands on,
 * and whether a payment answer is a success.
 */
interface PaymentsRepositoryInterface {

    var isEnabled: Boolean

    val latestSubject: Subject<InitiatePaymentUpdateEvent>

    fun isSuccessful(response: Response<Void>): Boolean
}
