package app.launch

import android.content.Context
import com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransaction
import com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransactionOccurrence
import com.pelnenex.gwt.rpc.client.exception.FunctionalException
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import app.account.CredentialKind
import app.base2.CredentialDataBundled
import com.pelnenex.androlinxo.featurebase.ui.settings.updatecredential.UpdateCredentialActivity
import com.pelnenex.androlinxo.featurebase.ui.terms.v2.LoginProcessTermsActivity
import androidx.lifecycle.Lifecycle
import app.account.model.AccountPeriod
import app.tracking.data.BaseEncoder.Companion.putMapIntoBundle
import app.chart2.AccountTransactions
import app.chart2.LineChartDataEntryModel
import app.helpers.MainApplication
import app.account.history.AccountBalanceEntry
import app.injection.AppComponent
import logging.AppLogger
import app.misc.ChartPeriod
import app.model.AccountDetailsChartModel
import com.google.gson.Gson
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.AbstractBaseActivity
import com.pelnenex.androlinxo.featurebase.ui.webview.classic.WebViewActivity
import com.pelnenex.api.v2.core.ApiLogger
import com.pelnenex.api.v2.core.auth.AuthCookie
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileLock
import java.security.MessageDigest
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.delay
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavViewModelStoreProvider

object AppUtils : ApiLogger {

    @JvmStatic
    fun getAppInstance(): MainApplication {
        return MainApplication.instance
    }

    /**
     * Opens the given URL in the in-app web view.
     */
    @JvmStatic
    fun launchUrl(
        activity: Context,
        extras: Map<out String?, Any?>,
        url: String,
        session: AuthCookie? = null,
        pageTitle: String? = null,
    ): Boolean {
        // Any exception from building or starting the intent is logged and turned into false, so
        // callers only see the Boolean.
        return try {
            // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application, start
            // the web view.
            val i = Intent(activity, WebViewActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("key_web_view_title", pageTitle)
                .putExtra("url", url)

            val b = Bundle()
            // The extras bundle is merged after the title and url, so a map key of "url" or
            // "key_web_view_title" would overwrite them.
            b.putMapIntoBundle(extras)
            i.putExtras(b)
            // The cookie travels as a JSON string under "key_cookie" and is added only when a
            // session is given.
            session?.let {
                val authCookieJson = Gson().toJson(it)
                i.putExtra("key_cookie", authCookieJson)
            }
            activity.startActivity(i)

            true
        } catch (e: Exception) {
            AppLogger.logException(e, "launchUrl")
            false
        }
    }

    // Retries with a doubling delay while locking reports a deadlock
    @Throws(IOException::class)
    suspend fun lockFileStream(fileOutputStream: FileOutputStream): FileLock {
        // The delay doubles through 10, 20, 40 … 40960. The next value, 81920, passes 60000, so
        // there are at most 13 retries before the final attempt below.
        var timeout: Long = 10
        while (timeout <= 60000L) {
            try {
                // This is an exclusive lock from 0 to Long.MAX_VALUE, so it covers the whole file,
                // including bytes written later.
                return fileOutputStream.channel.lock(
                    0L,
                    Long.MAX_VALUE,
                    false
                )
            } catch (ioException: IOException) {
                // Only a deadlock message leads to another try. Any other IOException, or one with
                // no message, is rethrown at once.
                if (ioException.message != null && ioException.message!!
                        .contains("Resource deadlock would occur")
                ) {
                    delay(timeout)
                    timeout *= 2
                } else {
                    throw ioException
                }
            }
        }
        // Last attempt once the retry limit is reached
        return fileOutputStream.channel.lock(
            0L,
            Long.MAX_VALUE,
            false
        )
    }

    fun appendSessionId(url: String, sessionId: String): String {
        val urlBuilder = StringBuilder(url)
        // Picks '&' when the URL already has a query. "a?x=1" becomes "a?x=1&session_id=S" and "a"
        // becomes "a?session_id=S". The id is appended as given, without encoding.
        urlBuilder.append(if (url.contains("?")) '&' else '?')
            .append("session_id=").append(sessionId)

        return urlBuilder.toString()
    }

    fun buildBalanceHistory(
        period: AccountPeriod,
        accountBalanceHistoryList: List<AccountBalanceEntry>
    ): AccountDetailsChartModel {
        // first() throws NoSuchElementException when no ChartPeriod has this period.
        val selectedAccountTransaction: AccountTransactions =
            ChartPeriod.values().first { it.accountPeriod == period }.accountTransactions
        val config = ChartPeriod.values()
            .first { it.accountPeriod == period }

        val entries: MutableList<LineChartDataEntryModel> = ArrayList()
        for (entry: AccountBalanceEntry in accountBalanceHistoryList) {
            entries.add(LineChartDataEntryModel(entry.date, entry.balance.amount.toFloat()))
        }

        // With fewer entries than required the chart gets no data
        val chartEntryData: List<LineChartDataEntryModel> =
            if (config.maxEntries != null && config.maxEntries!! > entries.size) {
                emptyList()
            } else {
                entries
            }

        return AccountDetailsChartModel(
            chartEntryData,
            selectedAccountTransaction,
            config.labelCount,
            period,
            false,
            false,
            null,
        )
    }

    override fun log(tag: String, message: String) {}

    /**
     * The amount typed in an amount field, as currency text: the digits (and a leading minus) of
     * [value] count in minor units, so "1234" with 2 decimal digits is 12.34, shown in [locale]'s
     * currency format, or [defaultLocale]'s when [locale] has no currency.
     */
    fun formatCurrency(value: String, locale: Locale, defaultLocale: Locale, decimalDigits: Int): String {
        val negative = value.trim().startsWith("-")
        val digits = value.filter { it.isDigit() }.ifEmpty { "0" }
        val amount = java.math.BigDecimal(digits).movePointLeft(decimalDigits).let { if (negative) it.negate() else it }
        val format = java.text.NumberFormat.getCurrencyInstance(if (locale.country.isEmpty()) defaultLocale else locale)
        format.minimumFractionDigits = decimalDigits
        format.maximumFractionDigits = decimalDigits
        return format.format(amount)
    }

    /** The SHA-256 digest of the text's UTF-8 bytes, as lower-case hex (the Braze user id). */
    fun sha256Hex(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    @JvmStatic
    fun getAppComponent(): AppComponent {
        return MainApplication.instance.appComponent
    }

    fun isWithinTenDays(entryDate: Long?): Boolean {
        // 10*24*60*60*1000 = 864,000,000 ms, which still fits in Int before the conversion to
        // Long.
        val TEN_DAYS = (10 * 24 * 60 * 60 * 1000).toLong()
        // A null date gives false. Any past date, or one up to ten days ahead of now in epoch
        // milliseconds, gives true.
        return if (entryDate == null) {
            false
        } else {
            val entryDateEpoch: Long = entryDate
            (System.currentTimeMillis() + TEN_DAYS >= entryDateEpoch)
        }
    }

    fun createBackStackEntry(
        context: Context?,
        destination: NavDestination,
        bundle: Bundle?,
        hostLifecycleState: Lifecycle.State,
        navOptions: NavViewModelStoreProvider?
    ): NavBackStackEntry {
        // Each entry gets a new random UUID string as its id.
        return NavBackStackEntry.create(
            context,
            destination,
            bundle,
            hostLifecycleState,
            navOptions, UUID.randomUUID().toString(),
            null
        )
    }

    @JvmStatic
    fun getUiCallbacks(): AbstractBaseActivity? {
        return MainApplication.instance.uiBase
    }

    /** The terms screen of the login process, for the given terms URL. */
    fun createLoginProcessTermsIntent(context: Context, url: String, doAccept: Boolean, requestCode: Int): Intent =
        Intent(context, LoginProcessTermsActivity::class.java)
            .putExtra("intentUrl", url)
            .putExtra("intentDoAccept", doAccept)

    /** The credential update screen for a connection's credentials. */
    fun createCredentialIntent(context: Context, data: CredentialDataBundled): Intent =
        Intent(context, UpdateCredentialActivity::class.java)
            .putExtra("intent_updatecredential_data_type", data)
            .putExtra("extraShowPinAccess", true)

    /** The input type of the field that takes a credential of this kind. */
    fun toWindowFlags(kind: CredentialKind): Int = when (kind) {
        CredentialKind.NUMBER -> InputType.TYPE_CLASS_NUMBER
        CredentialKind.TEXT -> InputType.TYPE_CLASS_TEXT
        CredentialKind.PASSWORD_TEXT -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        CredentialKind.PASSWORD_NUMBER -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        CredentialKind.DATE -> InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_DATE
        CredentialKind.INFO -> InputType.TYPE_NULL
    }

    /**
     * What the upcoming-transaction form requires (UpcomingTransactionActivity.validateInput), checked
     * again before the manager sends a transaction: an amount, a non-blank label of at most 255
     * characters when one is given, an account and a start date. A missing one throws
     * FunctionalException, which the manager logs, sending nothing.
     */
    @JvmStatic
    fun validateUpcomingTransaction(upcomingTransaction: UpcomingTransaction) {
        val label = upcomingTransaction.label
        when {
            upcomingTransaction.amount == 0.0 -> throw FunctionalException("upcoming transaction without amount")
            label != null && (label.isBlank() || label.length > 255) -> throw FunctionalException("upcoming transaction label")
            upcomingTransaction.accountId == null -> throw FunctionalException("upcoming transaction without account")
            upcomingTransaction.temporalExpression?.startDate == null -> throw FunctionalException("upcoming transaction without date")
        }
    }

    /** The same for an occurrence of a transaction: the transaction, an amount and a date. */
    @JvmStatic
    fun validateOccurrence(transactionId: String?, occurrence: UpcomingTransactionOccurrence) {
        when {
            transactionId == null -> throw FunctionalException("occurrence without transaction")
            occurrence.amount == 0.0 -> throw FunctionalException("occurrence without amount")
            occurrence.expectedDate == null -> throw FunctionalException("occurrence without date")
        }
    }

    /** The signed bounds of an amount search: both the amount when exact, else the range low..high. */
    class AmountRange(val min: Double?, val max: Double?)

    fun computeAxisRange(amountString: String?, amount: Double?, minAmount: Double?, maxAmount: Double?, isIncome: Boolean): AmountRange =
        when {
            amount != null -> AmountRange(amount, amount)
            minAmount != null && maxAmount != null -> AmountRange(minOf(minAmount, maxAmount), maxOf(minAmount, maxAmount))
            else -> AmountRange(minAmount, maxAmount)
        }
}
