/*
 * Holds a set of separate helpers. One is an RxJava error consumer that hands every throwable to
 * the global RxJavaPlugins error handler. Another is a group of overridable package-manager hooks
 * with fixed fallbacks. The companion functions build a BankConnection from a connection and its
 * account group info, start the search screen, and check a navigation argument type. The companion
 * functions keep no state and read only their arguments.
 */
package app.launch

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.net.Uri
import android.util.TypedValue
import android.view.View
import app.account.model.BankConnection
import app.account.subtype.BankAccountFactory
import logging.AppLogger
import android.os.Bundle
import app.tracking.data.BaseEncoder.Companion.putMapIntoBundle
import com.pelnenex.androlinxo.featurebase.ui.search.SearchActivity
import com.pelnenex.api.v1.core.ApiLogger
import com.pelnenex.domain.account.Account
import com.pelnenex.domain.connection.Connection
import com.pelnenex.gwt.rpc.client.dto.account.AccountGroupInfo
import io.reactivex.exceptions.OnErrorNotImplementedException
import java.util.Collections
import org.xmlpull.v1.XmlPullParserException
import io.reactivex.plugins.RxJavaPlugins
import androidx.navigation.NavType

open class ConnectionMapper : io.reactivex.functions.Consumer<Throwable>, ApiLogger {
    override fun log(tag: String, message: String) {}
    /**
     * getPackageInfo throws NameNotFoundException when the package is not installed, and that
     * exception reaches the caller.
     */
    open fun getSignatures(manager: PackageManager, packageName: String?): Array<Signature>? {
        return manager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
    }

    /**
     * The base version always returns an empty list whatever the arguments are, so only an
     * override can find providers.
     */
    open fun queryProviders(manager: PackageManager?, intent: Intent?): List<ResolveInfo> {
          return Collections.emptyList()
    }

    /**
     * The base version always throws, so any caller that reaches it without an override gets
     * IllegalStateException.
     */
    open fun getProviderInfo(info: ResolveInfo?): ProviderInfo {
          throw IllegalStateException("Unable to get provider info prior to API 19")
    }
    /**
     * Wraps the throwable in OnErrorNotImplementedException and passes it to
     * RxJavaPlugins.onError. A null throwable is replaced by a new NullPointerException so the
     * wrapper always has a cause.
     */
    override fun accept(throwable: Throwable?) {
        RxJavaPlugins.onError(
            OnErrorNotImplementedException(
                "The exception was not handled due to missing onError handler in the subscribe() method call. Further reading: https://github.com/ReactiveX/RxJava/wiki/Error-Handling | $throwable",
                throwable ?: NullPointerException()
            )
        )
    }
    companion object {



        /**
         * Fields fall back from the connection to the info and then to a default. The id and name
         * use an empty string last, and the balance uses 0.0. The provider id is the connection's
         * providerId parsed with toLong when it is non-empty, and toLong throws on non-numeric
         * text; otherwise it is info.fid.
         */
        fun toConnectionModel(
            connection: Connection?,
            info: AccountGroupInfo?,
            accounts: List<Account>,
            bankAccountMapperInterface: BankAccountFactory,
        ): BankConnection {
            // Makes one model per bank account in the info, in the order of the map's values. Each
            // model is paired with the account of the same id, or with null when none matches.
            // With no info or no bank accounts the list is empty.
            val accountsModel = ArrayList(
                info?.bankAccounts?.values?.map { bankAccountInfo ->
                        val account = accounts.firstOrNull { it.id == bankAccountInfo.id }

                        bankAccountMapperInterface.create(bankAccountInfo, account)
                    }
                    ?: emptyList()
            )

            // Edits the connection's own channel lists in place, removing null or empty account
            // types, and the same list goes into the result. Without a connection or channels a
            // new empty list is used.
            val channels = connection?.channels?.also { channelList ->
                for (channel in channelList) {
                    // Drops empty account types
                    channel.accountTypes?.removeAll { it.isNullOrEmpty() }
                }
            } ?: ArrayList()

            return BankConnection(
                connection?.id ?: info?.id ?: "",
                connection?.name ?: info?.name ?: "",
                if (connection?.providerId?.isNotEmpty() == true) connection?.providerId?.toLong() else info?.fid,
                connection?.status,
                false,
                info?.mainGroup,
                0,
                channels,
                info?.balance ?: 0.0,
                connection?.logoUrl,
                info?.unavailableMessage,
                null,
                ArrayList<Any?>(),
                accountsModel,
                connection?.owner?.name,
                connection?.mainGroupConstraints,
                null,
            )
        }

        /**
         * Any exception from building or starting the intent is logged and swallowed, so the
         * caller gets no sign of failure.
         */
        fun launchSearch(activity: Activity, extra: Map<String?, Any?>, uri: Uri?) {
            try {
                val intent = Intent(activity, SearchActivity::class.java)
                intent.data = uri
                intent.putExtras(Bundle().apply { putMapIntoBundle(extra) })
                activity.startActivity(intent)
            } catch (e: Exception) {
                AppLogger.logException(e, "launchSearch")
            }
        }

        @Throws(XmlPullParserException::class)
        fun resolveNavType(
            value: TypedValue,
            knownType: NavType<*>?,
            expectedNavType: NavType<*>,
            newTypeName: String?,
            foundType: String,
        ): NavType<*> {
            // Compares by identity, and only a known type that is a different instance from the
            // expected one throws. A null known type returns the expected type.
            if (knownType != null && knownType !== expectedNavType) {
                throw XmlPullParserException(
                    "Type is $newTypeName but found $foundType: ${value.data}"
                )
            }
            return knownType ?: expectedNavType
        }
    }
}
