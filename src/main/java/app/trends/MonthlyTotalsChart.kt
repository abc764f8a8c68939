package app.trends

import account.AccountObserver
import account.DeleteBankConnection
import android.content.Intent
import android.content.SharedPreferences
import app.dialog.DateFormatter
import app.helpers.MainApplication
import app.lorsadex.AlvoLixViewModel
import app.transactions3.DatesRange
import user.UserRepository
import budgetmodel.LoadState
import com.pelnenex.api.v1.ApiInterface
import com.pelnenex.data.shared.client.DateUtils
import com.pelnenex.data.shared.client.PelnenexDate
import com.pelnenex.data.shared.client.permissions.Feature
import com.pelnenex.gwt.rpc.client.pfm.trends.GetTotalsAndCountsAction
import com.pelnenex.gwt.rpc.client.pfm.trends.GetTotalsAndCountsPer
import com.pelnenex.gwt.rpc.client.pfm.trends.GetTotalsAndCountsResult
import com.pelnenex.gwt.rpc.client.pfm.trends.GetTotalsAndCountsResult.MonthlyAmount
import observers.Observer
import java.util.UUID

class MonthlyTotalsChart : DataModelHolder(), SharedPreferences.OnSharedPreferenceChangeListener {
    var monthlyAmounts: ArrayList<MonthlyAmount>? = null
    private lateinit var alvoLix: AlvoLixViewModel
    var dateRange: DatesRange? = null
        private set

    /**
     * Is current range the current month ?
     */
    var inCurrentMonth = false
        private set
    var totalAmount = 0.0
        private set
    var totalCount = 0.0
        private set
    private var totalsAndCounts: GetTotalsAndCountsResult? = null
    private lateinit var userRepository: UserRepository

    private lateinit var api: ApiInterface
    private lateinit var bankConnectionState: AccountObserver
    private lateinit var connectionStateSubscriptions: DeleteBankConnection
    private lateinit var preferences: Observer

    private lateinit var subscriptionId: UUID

    override fun init() {
        val component = MainApplication.appComponent()
        alvoLix = component.alvoLixProvider.get()
        userRepository = component.userRepositoryProvider.get()
        api = component.apiProvider.get()
        bankConnectionState = component.createAbstractFilter()
        connectionStateSubscriptions = component.createProtectedFilter()
        preferences = component.apiInterfaceProvider.get()
        // The same id is used to subscribe here and to unsubscribe in finalize, so it must be set
        // before the subscription.
        subscriptionId = UUID.randomUUID()
        preferences.registerListener(this)
        bankConnectionState.subscribe(subscriptionId) { refresh() }
    }

    /**
     * Calculates whether a MonthlyAmount has any income or spendings not equal to 0.
     */
    private fun hasNonZeroAmount(amount: MonthlyAmount): Boolean {
        // A null field and an exact 0.0 both count as zero. Any one of the four fields being
        // non-zero is enough.
        return ((amount.categorizedSpending != null
                && (amount.categorizedSpending.toDouble() != 0.0))
                || (amount.categorizedIncome != null
                && (amount.categorizedIncome.toDouble() != 0.0))
                || (amount.uncategorizedSpending != null
                && (amount.uncategorizedSpending.toDouble() != 0.0))
                || (amount.uncategorizedIncome != null
                && (amount.uncategorizedIncome.toDouble() != 0.0)))
    }

    fun hasAmounts(): Boolean {
        // A null or empty list has no amounts. Otherwise this returns true at the first month with
        // a non-zero amount.
        if ((monthlyAmounts == null) || monthlyAmounts!!.isEmpty()) {
            return false
        }
        // Check amounts
        for (amount in monthlyAmounts!!) {
            if (hasNonZeroAmount(amount)) {
                return true
            }
        }
        return false
    }

    override fun refresh() {
        // loadForRange must have run first, because a null range throws here.
        loadForRange(dateRange!!)
    }

    fun loadForRange(datesRange: DatesRange) {
        hasPendingEdit = false
        // The new range is compared before dateRange is overwritten, so this detects a change from
        // the previous range. The first load, with no previous range, counts as changed.
        val changed = !datesRange.equals(dateRange)
        dateRange = datesRange
        val endDate: PelnenexDate? = dateRange!!.endDate
        val today: PelnenexDate? = PelnenexDate.today()
        // True only when both dates are known and the end date falls in today's year and month. A
        // missing date gives false.
        inCurrentMonth = ((endDate != null)
                && (today != null)
                && (endDate.year == today.year)
                && (endDate.month == today.month))
        var startDate: PelnenexDate? = datesRange.startDate
        if (inCurrentMonth && (endDate != null)) {
            startDate = DateUtils.addMonths(DateFormatter.firstDayOfMonth(endDate), -1)
            startDate = DateFormatter.lastDayOfMonth(startDate)
        }
        setState(LoadState.Loading)
        val action = GetTotalsAndCountsAction()
        action.per = GetTotalsAndCountsPer.Month
        action.startPelnenexDate = dateRange!!.startDate
        action.endPelnenexDate = endDate
        // Without the AlvoLix permission, the request carries no view filter.
        if (userRepository.hasPermission(Feature.AlvoLix)) {
            action.selectedViewIds = alvoLix.viewFilter
        }

        api.send(action).enqueue(object : TaskCallback<GetTotalsAndCountsResult?>() {
            override fun onResponse(value: GetTotalsAndCountsResult?) {
                totalsAndCounts = value
                // Totals are reset before summing so that a refresh replaces the previous response
                // instead of adding to it. For example, debits of 50.0 and 30.0 give a totalAmount
                // of 80.0.
                totalAmount = 0.0
                totalCount = 0.0
                for (k in value!!.debits.keys) {
                    totalAmount += value.debits.get(k)
                }
                for (k in value.debitCounts.keys) {
                    totalCount += value.debitCounts.get(k)
                }
                // The cast requires the result list to be an ArrayList; any other list type throws
                // ClassCastException.
                monthlyAmounts = value.monthlyAmounts as ArrayList<MonthlyAmount>?
                setState(
                    LoadState.Idle
                )
            }

            override fun onFailure(error: Throwable?) {
                setFailure(error)
            }
        })

        if (changed) {
            val intent = Intent("CHART_MODEL_DATESRANGE_CHANGED")
            broadcaster.sendBroadcast(intent)
        }
    }

    override fun onSharedPreferenceChanged(prefs: SharedPreferences?, key: String?) {
        if ("viewFilter" == key) {
            // Only a change to the view filter reloads, and only while the key is still stored.
            // Removing the key does not reload.
            if (prefs!!.contains("viewFilter")) {
                refresh()
            }
        }
    }

    override fun finalize() {
        super.finalize()
        preferences.unregisterListener(this)
        connectionStateSubscriptions.unsubscribe(subscriptionId)
    }
}
