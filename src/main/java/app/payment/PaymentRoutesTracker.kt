/*
 * Subscribes to the routes subject held in the payments repository's state and forwards each
 * update, paired with the routes given to track, to the route listener. A stream error ends the
 * process with ErrorResult and clears everything. The class is also a coroutine scope on the main
 * dispatcher. Its supervisor job is cancelled by clear and replaced by the next track call.
 */
package app.payment

import app.bank.usecase.PaymentsSettings
import app.factory.PaymentsRepositoryInterface
import app.provider.RefreshPaymentRoutes
import app.user.IsUserEmailVerified
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

class PaymentRoutesTracker(
    private val paymentsRepository: PaymentsRepositoryInterface,
    refreshPaymentRoutes: RefreshPaymentRoutes,
    isUserEmailVerified: IsUserEmailVerified,
    lastPaymentIsOnGoingIncidentOrUnknown: LastPaymentIsOnGoingIncidentOrUnknown
) : PaymentRoutesTracking, CoroutineScope {

    private val disposables = CompositeDisposable()
    private var coroutineScope: Job = SupervisorJob()
    private var routeListener: ProcessListener? = null
    private var isActive = true

    fun track(routes: List<Any>) {
        // The repository must implement PaymentsSettings or this cast throws.
        val routesSubject = (paymentsRepository as PaymentsSettings).state.routesSubject.value
        val disposable = routesSubject.subscribe(
            { update -> routeListener?.onRoutesUpdated(routes, update) },
            { routeListener?.notifyEndProcess(ErrorResult.INSTANCE); clear() }
        )
        // The subscription is kept so that clear can dispose it with the others.
        disposable?.let { disposables.add(it) }
        // A cancelled job cannot host new coroutines, so start a fresh one
        if (coroutineScope.isCancelled) {
            coroutineScope = SupervisorJob()
        }
    }

    fun clear() {
        // The callbacks read the listener through a null check, so updates arriving after this are
        // dropped.
        routeListener = null
        coroutineScope.cancel(null)
        // CompositeDisposable.clear disposes every subscription but leaves the container usable,
        // so later track calls can still add to it.
        disposables.clear()
    }

    /**
     * The getter reads the current job on every access, so coroutines launched after a replacement
     * job use the new one.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineScope + Dispatchers.Main
}
