/*
 * Starts a forecast by logging the request and wrapping BankAccountForecastOnSubscribe in
 * Observable.create, so the work runs once for each subscriber rather than at call time.
 */
package app.forecast3

import app.account.model.BankAccount
import app.forecast4.UpcomingTransactionCache
import logging.AppLogger
import user.UserRepository
import com.pelnenex.gwt.rpc.client.dto.upcoming.BankAccountForecast
import io.reactivex.Observable

class BankAccountForecastFactory(
    internal val upcomingTransactionRepository: UpcomingTransactionCache,
    internal val userRepositoryInterface: UserRepository
) {

    /**
     * Create an observable BankAccountForecast.
     */
    fun createForecast(account: BankAccount?, cloudsThreshold: Double, stormThreshold: Double): Observable<BankAccountForecast> {
        // This runs at creation on the calling thread, before any subscription; a null account
        // prints its id as null.
        AppLogger.log("Calculating bankAccountForecast with id " + account?.id + " on " + Thread.currentThread().name)

        return Observable.create(
            BankAccountForecastOnSubscribe(account, this, cloudsThreshold, stormThreshold)
        )
    }
}
