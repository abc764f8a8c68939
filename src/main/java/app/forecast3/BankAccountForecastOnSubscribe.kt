/*
 * Computes one BankAccountForecast on each subscription and emits it followed by completion, or
 * emits an error when no account was given. Users without the upcoming-transactions permission get
 * a flat forecast graded only from the current balance. Accounts with a connection and a stale
 * balance get an UnSynchronized forecast. All others get a day-by-day projection over today plus
 * 30 days, built from cached upcoming transactions. The projection tracks a running balance, its
 * lowest point and the first day the balance crosses a threshold relative to the starting balance,
 * then grades both against the clouds and storm thresholds.
 */
package app.forecast3

import app.account.model.BankAccount
import app.braze.UpcomingTransactionUtils
import app.user.settings.UserSession
import com.pelnenex.data.shared.client.DateUtils
import com.pelnenex.data.shared.client.PelnenexDate
import com.pelnenex.data.shared.client.permissions.Feature
import com.pelnenex.data.shared.client.pfm.group.SynchroStatus
import com.pelnenex.gwt.rpc.client.dto.upcoming.BankAccountForecast
import com.pelnenex.gwt.rpc.client.dto.upcoming.BankAccountForecastNoticeState
import com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransaction
import com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransactionOccurrence
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Observable hook definition
 */
internal class BankAccountForecastOnSubscribe(
    private val account: BankAccount?,
    private val forecaster: BankAccountForecastFactory,
    private val cloudsThreshold: Double,
    private val stormThreshold: Double,
) : ObservableOnSubscribe<BankAccountForecast> {

    /**
     * Runs on every subscription, so each subscriber triggers a fresh permission check, cache
     * lookup and projection; the cast of the user repository to UserSession throws if it is
     * another implementation.
     */
    override fun subscribe(emitter: ObservableEmitter<BankAccountForecast>) {
        if (account != null) {
            val userProperties: UserSession = forecaster.userRepositoryInterface as UserSession

            if (userProperties.userProfile == null) {
                emitter.onError(RuntimeException("UserProperties is null"))
            }

            // The permission chooses between the flat forecast directly below and the cache-driven
            // paths in the else branch.
            val upcomingTransaction = userProperties.hasPermission(Feature.UpcomingTransactions)
            val balance = account.balance

            val bankAccountId = account.id

            // Upcoming transactions is not available for the given user
            if (!upcomingTransaction) {
                // A missing balance counts as 0.0. Example: balance 50, clouds 100, storm 0 gives
                // isAlert true and state Clouds; balance -10 gives Storm, because the storm test
                // is checked first.
                val accountBalance = (if (balance != null) balance.amount.amount else 0.0)
                val isAlert = accountBalance <= cloudsThreshold

                // Apply a default user-based state on account forecast item.
                val balanceState: BankAccountForecastNoticeState = when {
                    accountBalance <= stormThreshold -> BankAccountForecastNoticeState.Storm
                    isAlert -> BankAccountForecastNoticeState.Clouds
                    else -> BankAccountForecastNoticeState.Sun
                }

                // Create default bank account forecast
                val bankAccountForecast = BankAccountForecast()
                bankAccountForecast.bankAccountId = bankAccountId
                bankAccountForecast.balance = accountBalance
                bankAccountForecast.balances = ArrayList()
                bankAccountForecast.minimumState = balanceState
                bankAccountForecast.minimumBalance = accountBalance
                // With no projection, the minimum and notice points are both today, with a zero
                // day span and the current balance, and balances stays empty.
                bankAccountForecast.minimumDate = PelnenexDate.today()
                bankAccountForecast.minimumDaySpan = 0
                bankAccountForecast.noticeBalance = accountBalance
                bankAccountForecast.noticeDate = PelnenexDate.today()
                bankAccountForecast.noticeDaySpan = 0
                bankAccountForecast.alertBalance = isAlert
                bankAccountForecast.balanceState = UpcomingTransactionUtils.forecastStatus(balanceState, accountBalance, cloudsThreshold, stormThreshold)

                emitter.onNext(bankAccountForecast)
            } else {
                // The cache is filtered by this account id and then read by the same id; a null
                // result gives an empty transaction list further down.
                val forecastItems = forecaster
                        .upcomingTransactionRepository
                        .filterByKey(bankAccountId).get(bankAccountId)

                // The lower of the two thresholds, so the grading works whichever way round the
                // caller passes them. Example: clouds 100 and storm 0 give 0.
                val minThreshold = if (cloudsThreshold < stormThreshold) cloudsThreshold else stormThreshold
                val today = PelnenexDate.today()
                val yesterday = DateUtils.addDays(today, -1)

                val balanceAmount = if (balance != null) balance.amount.amount else 0.0
                // balanceDate is null when the account has no balance; that alone sends the
                // account to the warning branch below if its connection status is not None.
                val balanceDate = if (balance != null) DateUtils.getPelnenexDate(balance.date) else null

                val bankBalanceBeforeTransactions: Double = balanceAmount

                val bankAccountForecast: BankAccountForecast?

                // Check if we need to display connection warning
                if (account.bankConnectionStatus != SynchroStatus.None && (balanceDate == null || balanceDate.compareTo(yesterday) < 0)) {
                    // Reached when the connection status is not None and the balance is missing or
                    // dated before yesterday. Example: with today the 10th, a balance dated the
                    // 8th lands here but one dated the 9th does not.
                    bankAccountForecast = BankAccountForecast()

                    bankAccountForecast.bankAccountId = bankAccountId
                    bankAccountForecast.balance = bankBalanceBeforeTransactions
                    bankAccountForecast.balances = ArrayList()

                    val balanceState: BankAccountForecastNoticeState = BankAccountForecastNoticeState.UnSynchronized

                    // The state is fixed at UnSynchronized whatever the amount; only alertBalance
                    // still depends on the clouds threshold.
                    bankAccountForecast.balanceState = UpcomingTransactionUtils.forecastStatus(balanceState, bankBalanceBeforeTransactions, cloudsThreshold, minThreshold)
                    bankAccountForecast.noticeBalance = bankBalanceBeforeTransactions
                    bankAccountForecast.noticeDate = PelnenexDate.today()
                    bankAccountForecast.noticeDaySpan = 0
                    bankAccountForecast.minimumBalance = bankBalanceBeforeTransactions
                    bankAccountForecast.minimumDate = PelnenexDate.today()
                    bankAccountForecast.minimumDaySpan = 0
                    bankAccountForecast.minimumState = balanceState
                    bankAccountForecast.alertBalance = bankBalanceBeforeTransactions <= cloudsThreshold

                    emitter.onNext(bankAccountForecast)

                } else {
                    // Initialize minimum balance state
                    val balances = ArrayList<Double>(32)
                    // This is the running balance; each day adds that day's occurrence sum to it.
                    var bankBalanceForecast: Double = bankBalanceBeforeTransactions

                    // The minimum starts at the starting balance, today, index 0 and span 0, and
                    // stays there unless some day drops strictly below it.
                    var minimumDate: PelnenexDate? = today
                    var minimumBalanceIndex = 0
                    var minimumDaySpan = 0
                    var minimumBalance: Double = bankBalanceForecast

                    // These stay null until the first threshold crossing; a null noticeDate also
                    // serves as the flag that no crossing has been found yet.
                    var noticeDate: PelnenexDate? = null
                    var noticeBalance: Double? = null
                    var noticeBalanceIndex: Int? = null
                    var noticeDaySpan: Int? = null

                    val transactionItems = ArrayList<UpcomingTransaction>()
                    if (forecastItems != null) {
                        // Entries that are not UpcomingTransaction are dropped; with no cache
                        // entry the list stays empty and every projected day equals the starting
                        // balance.
                        transactionItems.addAll((forecastItems as Collection<*>).filterIsInstance<UpcomingTransaction>())
                    }

                    // Initialize the loop for all transactions
                    balances.add(bankBalanceForecast)

                    // Covers day offsets 0 to 30 inclusive, 31 iterations. With the starting
                    // entry, balances ends with 32 values, which matches its initial capacity, and
                    // offset j sits at index j + 1.
                    for (j in 0..FORECAST_VISIBLE_DAYS) {
                        val currentDay = DateUtils.addDays(PelnenexDate.today(), j)

                        var transactionOccurrencesSum = 0.0

                        // Get all transaction occurrences among all transactions
                        for (upcomingTransaction in transactionItems) {
                            var transactionOccurrences: ArrayList<UpcomingTransactionOccurrence>? = null

                            try {
                                // Asks each transaction for its occurrences on this single day;
                                // the last argument is true only for today. A lookup that throws
                                // counts as no occurrences for that day.
                                transactionOccurrences = upcomingTransaction.occurrencesFromTo(currentDay, currentDay, false, j == 0)
                            } catch (e: Exception) { }

                            if (transactionOccurrences != null && !transactionOccurrences.isEmpty()) {
                                for (occurrence in transactionOccurrences) {
                                    // On today only occurrences whose expected date is not after
                                    // today are added; on later days every returned occurrence is
                                    // added.
                                    if (j != 0 || occurrence.expectedDate!!.compareTo(PelnenexDate.today()) <= 0) {
                                        transactionOccurrencesSum += occurrence.amount
                                    }
                                }
                            }
                        }

                        // Update overall sum
                        bankBalanceForecast += transactionOccurrencesSum

                        balances.add(bankBalanceForecast)

                        /**************************************************************************************************************
                         Check if the current occurrences items will update the minimum state of our forecast
                         ************************************************************************************************************/
                        if (bankBalanceForecast < minimumBalance) {
                            // Only a strictly lower balance replaces the minimum, so on ties the
                            // earliest day wins. Example: start 200, day 3 at 50 and day 7 at 50
                            // keeps day 3, index 4.
                            minimumBalanceIndex = balances.size - 1
                            minimumDaySpan = j
                            minimumDate = currentDay
                            minimumBalance = bankBalanceForecast
                        }

                        /**************************************************************************************************************
                         Check if the current occurrences items will update the notice balance of our forecast
                         ************************************************************************************************************/
                        if (
                                    noticeDate == null &&
                                            (
                                                    balanceAmount >= minThreshold && bankBalanceForecast < minThreshold
                                                            || balanceAmount < minThreshold && bankBalanceForecast >= minThreshold
                                                            || balanceAmount > cloudsThreshold && bankBalanceForecast <= cloudsThreshold
                                                            || balanceAmount <= cloudsThreshold && bankBalanceForecast > cloudsThreshold)
                                ) {
                            // Records the first day whose running balance lies on the other side
                            // of minThreshold or cloudsThreshold than the starting balance, in
                            // either direction. Example: clouds 100, min 0, start 150; if day 5
                            // reaches 80, the notice is day 5 at index 6, and later days are
                            // ignored.
                            noticeBalance = bankBalanceForecast
                            noticeDaySpan = j
                            noticeBalanceIndex = balances.size - 1

                            noticeDate = currentDay
                        }
                    }

                    // Grades the lowest point. Above clouds is Sun, from minThreshold to clouds
                    // inclusive is Clouds, and below minThreshold is Tornado if the starting
                    // balance was already below it, otherwise Storm. Example: min 0, clouds 100,
                    // start 150, lowest -20 gives Storm; start -5 gives Tornado.
                    val minimumState = when {
                        minimumBalance > cloudsThreshold -> BankAccountForecastNoticeState.Sun
                        minimumBalance <= cloudsThreshold && minimumBalance >= minThreshold -> BankAccountForecastNoticeState.Clouds
                        balanceAmount < minThreshold -> BankAccountForecastNoticeState.Tornado
                        else -> BankAccountForecastNoticeState.Storm
                    }

                    /******************************************************************************************************************
                     In case no particular state changes has been detected, notice balance == last value
                     *****************************************************************************************************************/
                    if (noticeDate == null) {
                        // Auto fill state forecast
                        noticeBalanceIndex = balances.size - 1

                        // With no crossing, the notice point becomes the last projected day,
                        // offset 30 at index 31.
                        noticeBalance = balances[noticeBalanceIndex]
                        noticeDate = DateUtils.addDays(today, FORECAST_VISIBLE_DAYS)
                        noticeDaySpan = FORECAST_VISIBLE_DAYS
                    }

                    bankAccountForecast = BankAccountForecast()
                    bankAccountForecast.bankAccountId = bankAccountId
                    bankAccountForecast.balance = bankBalanceBeforeTransactions
                    bankAccountForecast.balances = balances

                    // After the fallback above noticeBalance is always set, so the non-null
                    // assertions here hold.
                    val isAlertBalance = noticeBalance!! <= cloudsThreshold

                    val balanceState: BankAccountForecastNoticeState = when {
                        // A notice balance exactly equal to minThreshold is Storm here, while the
                        // minimum grading above counts an equal value as Clouds.
                        noticeBalance!! <= minThreshold -> BankAccountForecastNoticeState.Storm
                        isAlertBalance -> BankAccountForecastNoticeState.Clouds
                        else -> BankAccountForecastNoticeState.Sun
                    }

                    bankAccountForecast.balanceState = UpcomingTransactionUtils.forecastStatus(balanceState, noticeBalance!!, cloudsThreshold, minThreshold)
                    bankAccountForecast.noticeBalance = noticeBalance
                    bankAccountForecast.noticeBalanceIndex = noticeBalanceIndex
                    bankAccountForecast.noticeDate = noticeDate
                    bankAccountForecast.noticeDaySpan = noticeDaySpan
                    bankAccountForecast.minimumBalance = minimumBalance
                    bankAccountForecast.minimumBalanceIndex = minimumBalanceIndex
                    bankAccountForecast.minimumDate = minimumDate
                    bankAccountForecast.minimumDaySpan = minimumDaySpan
                    bankAccountForecast.minimumState = minimumState
                    // alertBalance uses the starting balance, while balanceState above uses the
                    // notice balance.
                    bankAccountForecast.alertBalance = balanceAmount <= cloudsThreshold

                    emitter.onNext(bankAccountForecast)
                }
            }
            // Reached after any of the three forecasts is emitted; the null-account path emits
            // only an error and never completes.
            emitter.onComplete()
        } else {
            emitter.onError(RuntimeException("BankAccount is null"))
        }

    }

    companion object {
        private const val FORECAST_VISIBLE_DAYS = 30
    }

}
