/*
 * Holds one alert whose item link is built at construction by getItemUrl from a mobile scheme, the
 * alert type and an item id. Most properties have private setters, so only the constructor and
 * prepareFor change them, while categoryId, label and checked stay writable from outside.
 * prepareFor may rewrite the link's scheme for some client versions, and compareTo orders alerts
 * by posting time.
 */
package com.pelnenex.gwt.rpc.client.dto.alerts

import com.pelnenex.data.shared.client.StringUtils
import com.pelnenex.data.shared.client.pfm.alert.AlertType
import com.pelnenex.data.shared.client.support.Version
import com.pelnenex.gwt.rpc.client.dto.EntityInfo
import java.util.Date

class AlertInfo : EntityInfo, Comparable<AlertInfo> {
    var categoryId: Long? = null

    var htmlMessage: String? = null
        private set

    var postedDate: Date? = null
        private set

    var type: AlertType? = null
        private set

    var label: String? = null

    var accountName: String? = null
        private set

    var amount = 0.0
        private set

    var itemDate: Date? = null
        private set

    var itemUrl: String? = null
        private set

    var checked: Boolean? = null

    private constructor()

    constructor(
        id: String,
        itemId: Long,
        htmlMessage: String?,
        postedDate: Date?,
        type: AlertType?,
        label: String?,
        accountName: String?,
        amount: Double,
        itemDate: Date?,
        mobileScheme: String?,
        checked: Boolean?
    ) {
        this.id = id
        this.htmlMessage = htmlMessage
        this.postedDate = postedDate
        this.type = type
        this.label = label
        this.accountName = accountName
        this.amount = amount
        this.itemDate = itemDate
        // mobileScheme and itemId are not stored anywhere else; they survive only inside itemUrl,
        // which is null for any type getItemUrl does not map, a null type included.
        this.itemUrl = getItemUrl(mobileScheme, type, itemId)
        this.checked = checked
    }

    /**
     * Modify the [AlertInfo] to fix the mobile scheme for a specific version when applicable.
     */
    fun prepareFor(version: Version) {
        if (version.hasAlertInfoSchemeFix()) return

        // The property is read into a local so the null check applies to a stable value rather
        // than to the mutable property.
        val itemUrl = this.itemUrl
        itemUrl?.let {
            this.itemUrl = it.replace("partnerapp://", "mainapp://")
        }
    }

    override fun toString(): String {
        return "AlertInfo{htmlMessage=[$htmlMessage], label=[$label], itemUrl=[$itemUrl], " +
                "postedDate=$postedDate, type=$type, amount=$amount, itemDate=$itemDate, checked=$checked}"
    }

    override fun compareTo(other: AlertInfo): Int {
        val currentPostedDate = postedDate
        val currentId = id
        // Sorts by postedDate, then by id on ties. A null postedDate sorts before any date.
        return compareValues(currentPostedDate, other.postedDate).let {
            if (it == 0) {
                // If either id is null, the tie result stays 0, so those alerts compare as equal.
                other.id?.let { otherId ->
                    currentId?.compareTo(otherId)
                } ?: it
            } else it
        }
    }

    companion object {
        private const val TRANSACTION_URL_FORMAT = "{0}transaction?id={1}"
        private const val ACCOUNT_URL_FORMAT = "{0}transactions?accountId={1}"
        private const val GROUP_URL_FORMAT = "{0}settings/accounts?groupId={1}"

        /**
         * Transaction alerts link to the item, balance alerts to an account's transactions, and
         * credential problems to group settings; the scheme and the item id are passed in that
         * order to fill each format, and every other type yields null.
         */
        fun getItemUrl(mobileScheme: String?, type: AlertType?, itemId: Long): String? {
            val url = when (type) {
                AlertType.HighDeposit,
                AlertType.HighSpending,
                AlertType.BankFee -> StringUtils.format(TRANSACTION_URL_FORMAT, mobileScheme, itemId)
                AlertType.HighBalance,
                AlertType.LowBalance -> StringUtils.format(ACCOUNT_URL_FORMAT, mobileScheme, itemId)
                AlertType.PasswordChangeRequired,
                AlertType.TooManyAttempts,
                AlertType.UserActionRequired,
                AlertType.TokenExpired -> StringUtils.format(GROUP_URL_FORMAT, mobileScheme, itemId)
                else -> null
            }
            return url
        }
    }
}
