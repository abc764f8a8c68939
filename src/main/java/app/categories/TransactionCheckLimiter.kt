/*
 * Limits the transaction-check feature to a number of uses per period. The period start, period
 * length and use count are kept in session preferences. check fills in missing values with
 * defaults, then counts the use, refuses it, or starts a new period.
 */
package app.categories

import user.UserRepository
import app.user.settings.UserSession
import com.pelnenex.data.shared.client.DateUtils
import com.pelnenex.data.shared.client.permissions.Feature
import java.text.SimpleDateFormat
import java.util.Date

class TransactionCheckLimiter(val userRepository: UserRepository) {

    companion object {
        val DATE_FORMAT: SimpleDateFormat =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSSSS")
        val NUMBER_REGEX = "-?\\d+(\\.\\d+)?".toRegex()

        fun check(limiter: TransactionCheckLimiter): Boolean {
            val session = limiter.userRepository as UserSession
            // Without the permission at all, the check is refused.
            val permission = session.getPermission(Feature.TransactionCheck) ?: return false
            // Without a limit value the check is always allowed
            if (permission.value == null) {
                return true
            }
            val now = Date()

            // Takes the start as epoch milliseconds or as DATE_FORMAT text. Text is saved back as
            // milliseconds so later calls take the numeric path, and a missing start becomes now.
            val startDate = session.properties.getProperty("transaction.check.start.date.long")?.let { preference ->
                if (preference.matches(NUMBER_REGEX)) {
                    Date(preference.toLong())
                } else {
                    DATE_FORMAT.parse(preference)!!.also { session.setPreference("transaction.check.start.date.long", it.time.toString()) }
                }
            } ?: now.also { session.setPreference("transaction.check.start.date.long", it.time.toString()) }

            val periodInDays = (session.properties.getProperty("transaction.check.period.duration.long")
                ?: "30".also { session.setPreference("transaction.check.period.duration.long", it) }).toLong()

            // The first recorded use just stores a count of 1 and passes without looking at the
            // limit or the period.
            val currentNumber = session.properties.getProperty("transaction.check.current.number.long")?.toLong()
            if (currentNumber == null) {
                session.setPreference("transaction.check.current.number.long", "1")
                return true
            }

            val limit = permission.value
            // Example with a 30-day period and limit 5: on day 10 a count of 3 becomes 4 and
            // passes, and a count of 5 is refused below. On day 31 a new period starts.
            if (DateUtils.addDays(startDate, periodInDays.toInt()).compareTo(now) >= 0 && limit != null && currentNumber < limit) {
                session.setPreference("transaction.check.current.number.long", (currentNumber + 1).toString())
                return true
            } else if (DateUtils.addDays(startDate, periodInDays.toInt()).after(now)) {
                return false
            }
            session.setPreference("transaction.check.start.date.long", now.time.toString())
            session.setPreference("transaction.check.current.number.long", "1")
            return true
        }
    }
}
