/*
 * Builds a list-ready alert from an AlertInfo and an optional CatInfo: plain fields are copied
 * over, the posted date becomes a relative "d MMMM" string, and the item URL is checked against
 * three deep-link shapes in turn. The first shape that fits sets either target, a
 * TransactionSearchParams for a single transaction or for one bank account, or groupId for an
 * account group. Whatever no shape fills stays at null or 0.
 */
package alert

import app.braze.DateFormatter
import app.text.CommonUtils
import app.transactions3.AccountKind
import app.transactions3.TransactionSearchParams
import app.util.Strings
import basemodels.Tagged
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.data.shared.client.pfm.alert.AlertType
import com.pelnenex.gwt.rpc.client.dto.alerts.AlertInfo
import com.pelnenex.gwt.rpc.client.dto.tx.CatInfo
import java.util.regex.Matcher
import java.util.regex.Pattern
import logging.AppLogger

class AlertItem(alert: AlertInfo, info: CatInfo?) : Tagged {
    val info: CatInfo?
    val id: String?
    val label: String?
    val accountName: String?
    val amount: Double
    val postedDate: String
    var checked: Boolean? = false
    val groupId: Long
    var target: TransactionSearchParams? = null
    val alertType: AlertType?
    override fun getTag(): Int = 2
    var rank = 0

    /**
     * True for the five alert types that ask the user to act on the connection; a null alertType
     * gives false.
     */
    val isActionRequired: Boolean
        get() = (alertType == AlertType.TooManyAttempts
                || alertType == AlertType.PasswordChangeRequired
                || alertType == AlertType.UserActionRequired
                || alertType == AlertType.ChallengeRequired
                || alertType == AlertType.TokenExpired)

    init {
        this.info = info
        checked = alert.checked
        id = alert.id
        label = alert.label
        amount = alert.amount
        postedDate = DateFormatter.formatRelativeDate(alert.postedDate, "d MMMM")
        accountName = alert.accountName
        alertType = alert.type
        var groupId: Long? = null

        // Try to extract a transaction/account/group id from the item url
        val scheme = Strings.concatStrings(
            CommonUtils.getStringRes(
                R.string.app_scheme
            ), "://"
        )
        // The three patterns are tried in order, each only when the one before fails, so at most
        // one of target and groupId is set. matches() needs the whole URL to fit, so any extra
        // query parameter makes a shape fail. A null itemUrl is matched as an empty string and
        // fits none.
        try {
            // Method 1 : find a transaction search param
            var pattern: Pattern = Pattern.compile(scheme + "transaction\\?id=(\\d+)")
            var matcher: Matcher = pattern.matcher(alert.itemUrl ?: "")
            if (matcher.matches()) {
                // Each pattern has exactly one capture group, so this check holds whenever the
                // match succeeds.
                if (matcher.groupCount() == 1) {
                    val txId: String? = matcher.group(1)
                    val params = TransactionSearchParams()
                    params.transactionId = txId
                    target = params
                }
            } else {

                // Method 2 : find an account search param
                pattern = Pattern.compile(scheme + "transactions\\?accountId=(\\d+)")
                matcher = pattern.matcher(alert.itemUrl ?: "")
                if (matcher.matches()) {
                    if (matcher.groupCount() == 1) {
                        val txId: String? = matcher.group(1)
                        val params = TransactionSearchParams()
                        params.titleCriteria = AccountKind.BankAccount
                        params.accountId = txId
                        target = params
                    }
                } else {

                    // Method 3 : find a group id
                    pattern = Pattern.compile(scheme + "settings/accounts\\?groupId=(\\d+)")
                    matcher = pattern.matcher(alert.itemUrl ?: "")
                    if (matcher.matches()) {
                        if (matcher.groupCount() == 1) {
                            val txId: String? = matcher.group(1)
                            // Example: <scheme>://settings/accounts?groupId=17 gives groupId 17
                            // and leaves target null.
                            groupId = (txId ?: "0").toLong()
                        }
                    }
                }
            }
        } catch (e: NumberFormatException) {
            AppLogger.log(e.message, "No parameters - ")
        }
        // Falls back to 0 when no group URL matched or the number failed to parse.
        this.groupId = groupId ?: 0
    }
}
