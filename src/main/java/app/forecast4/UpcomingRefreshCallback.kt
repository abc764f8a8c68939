package app.forecast4

import android.content.Intent
import app.account.model.BankAccount
import app.events.ForecastsUpdatedEvent
import logging.AppLogger
import com.pelnenex.gwt.rpc.client.dto.upcoming.BankAccountForecast
import com.pelnenex.gwt.rpc.client.dto.upcoming.BankAccountForecastNoticeState
import org.greenrobot.eventbus.EventBus

class UpcomingRefreshCallback private constructor(
    private val kind: Int,
    private val listener: UpcomingTransactionManager,
    private val forecasts: List<BankAccount?>,
) : (Any?) -> Unit {

    override fun invoke(argument: Any?) {
        when(kind) {
            0 -> {
                // The unchecked cast makes a non-null non-Boolean argument throw
                // ClassCastException, while null or false does nothing.
                val retry = argument as Boolean?
                if (retry == true) {
                    listener.fetchForecasts(forecasts)
                }
            }
            else -> {
                val throwable = argument as Throwable?

                AppLogger.getTree().error("RefreshUpcoming $throwable")
                // Fill up the upcomings with the last known balance
                for (bankAccount in forecasts) {
                    val bankAccountForecast =
                        if (bankAccount == null) {
                            // A null account still yields one onForecastUpdated call, with a null
                            // forecast, so the listener sees every list entry.
                            null
                        } else {
                            BankAccountForecast().also {
                                it.bankAccountId = bankAccount.id
                                it.noticeBalance = bankAccount.balance?.amount?.amount
                                it.noticeBalanceIndex = 0
                                it.noticeDate = null
                                it.noticeDaySpan = 0
                                // With no known amount, balance falls back to 0.0, while the
                                // notice and minimum balances stay null.
                                it.balance = bankAccount.balance?.amount?.amount ?: 0.0
                                it.balances = ArrayList(32)
                                it.minimumBalance = bankAccount.balance?.amount?.amount
                                it.minimumBalanceIndex = 0
                                it.minimumDate = null
                                it.minimumDaySpan = 0
                                it.minimumState = BankAccountForecastNoticeState.Undefined
                            }
                        }
                    listener.onForecastUpdated(bankAccountForecast, false)
                }

                // Broadcast forecast event
                EventBus.getDefault().post(ForecastsUpdatedEvent())
                // This runs only after every account has been passed to the listener.
                listener.localBroadcastManager.sendBroadcast(
                    Intent(
                        "ACTION_FORECASTS_UPDATED"
                    )
                )
            }
        }
    }

    companion object {

        fun retry(listener: UpcomingTransactionManager, forecasts: ArrayList<BankAccount?>): (Any?) -> Unit {
            // Kind 0 selects the retry branch in invoke.
            return UpcomingRefreshCallback(0, listener, forecasts)
        }

        fun refreshUpcoming(listener: UpcomingTransactionManager, forecasts: ArrayList<BankAccount?>): (Any?) -> Unit {
            // Any kind other than 0 takes the failure branch.
            return UpcomingRefreshCallback(1, listener, forecasts)
        }
    }
}
