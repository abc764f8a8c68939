package app.account.history

import com.pelnenex.domain.investments.Amount
import java.util.Date

/**
 * One point of an account's balance history: the balance of the period that starts at startDate.
 */
class AccountBalanceEntry {
    var accountId: String = ""
    var connectionId: String = ""
    lateinit var balance: Amount
    var startDate: Date = Date(0)
    var endDate: Date? = null

    /** The day the point is drawn at. */
    val date: Date
        get() = startDate
}
