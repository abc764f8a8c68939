/*
 * Loads spending and income totals month by month for a date range and reports whether any month
 * has a nonzero amount. loadForRange sets the state to Loading, sends a per-month
 * GetTotalsAndCountsAction through ApiInterface and enqueues it with a retrofit Callback, so the
 * result arrives asynchronously. refresh reloads the current range or, before one is set, a
 * three-month range from DateRanges.monthsBackRange. Bank-connection changes and viewFilter
 * preference changes both call refresh, and finalize removes the preference listener and the
 * bank-connection subscription.
 */
package app.trends

import account.AccountObserver
import account.DeleteBankConnection
import android.content.Intent
import android.content.SharedPreferences
import app.daterange.DateRanges
import app.dialog.DateFormatter
import app.helpers.MainApplication
import app.injection.FeatureComponent
import app.lorsadex.AlvoLixViewModel
import app.transactions3.DatesRange
import user.UserRepository
import budgetmodel.LoadState
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.api.v1.ApiInterface
import com.pelnenex.data.shared.client.DateUtils
import com.pelnenex.data.shared.client.PelnenexDate
import com.pelnenex.data.shared.client.permissions.Feature
import com.pelnenex.gwt.rpc.client.pfm.trends.GetTotalsAndCountsAction
import com.pelnenex.gwt.rpc.client.pfm.trends.GetTotalsAndCountsPer
import com.pelnenex.gwt.rpc.client.pfm.trends.GetTotalsAndCountsResult
import com.pelnenex.gwt.rpc.client.pfm.trends.GetTotalsAndCountsResult.MonthlyAmount
import observers.SharedPreferencesStore
import java.util.UUID

class MonthlyTotalsChart : DataModelHolder(), SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Null until it is filled from outside this class; hasAmounts treats null like an empty list.
     */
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
        internal set
    var totalCount = 0.0
        internal set
    var totalsAndCounts: GetTotalsAndCountsResult? = null
    private lateinit var userRepository: UserRepository

    private lateinit var api: ApiInterface
    private lateinit var bankConnectionState: AccountObserver
    private lateinit var connectionStateSubscriptions: DeleteBankConnection
    private lateinit var preferences: SharedPreferencesStore

    private lateinit var subscriptionId: UUID

    override fun init() {
        val component = MainApplication.appComponent() as FeatureComponent
        alvoLix = component.alvoLixServiceProvider.get()
        userRepository = component.userRepositoryProvider.get()
        api = component.apiProvider.get()
        bankConnectionState = component.createAbstractFilter()
        connectionStateSubscriptions = component.createProtectedFilter()
        preferences = component.preferencesProvider.get() as SharedPreferencesStore
        subscriptionId = UUID.randomUUID()
        preferences.registerListener(this)
        // Any bank-connection change refetches through refresh, using the same default range when
        // none is set.
        bankConnectionState.subscribe(subscriptionId) { refresh() }
    }

    /**
     * Calculates whether a MonthlyAmount has any income or spendings not equal to 0.
     */
    fun hasNonZeroAmount(amount: MonthlyAmount): Boolean {
        // Null fields count as zero. For example, spending 0.0, income null and uncategorized
        // spending -12.0 give true, while all four fields null or 0.0 give false.
        return ((amount.categorizedSpending != null
                && (amount.categorizedSpending!!.toDouble() != 0.0))
                || (amount.categorizedIncome != null
                && (amount.categorizedIncome!!.toDouble() != 0.0))
                || (amount.uncategorizedSpending != null
                && (amount.uncategorizedSpending!!.toDouble() != 0.0))
                || (amount.uncategorizedIncome != null
                && (amount.uncategorizedIncome!!.toDouble() != 0.0)))
    }

    /**
     * False for a null or empty list; true at the first month that hasNonZeroAmount accepts.
     */
    fun hasAmounts(): Boolean {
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
        // Until a period is chosen, the last three months (the savings' first shortcut).
        loadForRange(dateRange ?: DateRanges.monthsBackRange(null, true, 3, R.string.date_range_last_three_months))
    }

    /**
     * The ranges are compared before dateRange is replaced, so the broadcast goes out only for a
     * different range; the request always spans the given range's start date to its end date.
     */
    fun loadForRange(datesRange: DatesRange) {
        refreshEnabled = false
        val changed = !datesRange.equals(dateRange)
        dateRange = datesRange
        val endDate: PelnenexDate? = dateRange!!.endDate
        val today: PelnenexDate? = PelnenexDate.today()
        // True when the end date falls in today's month and year, and false when either date is
        // null.
        inCurrentMonth = ((endDate != null)
                && (today != null)
                && (endDate.year == today.year)
                && (endDate.month == today.month))
        var startDate: PelnenexDate? = datesRange.startDate
        if (inCurrentMonth && (endDate != null)) {
            startDate = DateUtils.addMonths(DateFormatter.firstDayOfMonth(endDate), -1)
            startDate = DateFormatter.lastDayOfMonth(startDate)
        }
        // Loading is set before the request is enqueued, so observers see it before any response.
        setState(LoadState.Loading)
        val action = GetTotalsAndCountsAction()
        action.per = GetTotalsAndCountsPer.Month
        action.startPelnenexDate = dateRange!!.startDate
        action.endPelnenexDate = endDate
        // Without the AlvoLix permission, the request carries no view filter.
        if (userRepository.hasPermission(Feature.AlvoLix)) {
            action.selectedViewIds = alvoLix.viewFilter
        }

        // TaskCallback kind 0 stores the answer, sums the period and sets Idle (or Error).
        api.send(action).enqueue(TaskCallback(this, 0) as retrofit2.Callback<GetTotalsAndCountsResult>)

        if (changed) {
            val intent = Intent("CHART_MODEL_DATESRANGE_CHANGED")
            broadcaster.sendBroadcast(intent)
        }
    }

    /**
     * Only a viewFilter change whose key is still present in the preferences triggers refresh.
     */
    override fun onSharedPreferenceChanged(prefs: SharedPreferences?, key: String?) {
        if ("viewFilter" == key) {
            if (prefs!!.contains("viewFilter")) {
                refresh()
            }
        }
    }

    /**
     * Runs only on garbage collection, and a request already enqueued is not cancelled here.
     */
    protected fun finalize() {
        preferences.unregisterListener(this)
        connectionStateSubscriptions.unsubscribe(subscriptionId)
    }
}
