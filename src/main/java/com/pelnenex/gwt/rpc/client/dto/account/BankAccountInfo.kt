package com.pelnenex.gwt.rpc.client.dto.account

import com.google.gson.annotations.SerializedName
import com.pelnenex.data.shared.client.pfm.bank.AccountSynchroStatus
import com.pelnenex.data.shared.client.pfm.bank.AccountType
import com.pelnenex.data.shared.client.pfm.group.SynchroStatus
import com.pelnenex.gwt.rpc.client.dto.EntityInfo
import com.pelnenex.gwt.rpc.client.pfm.events.SynchronizationUpdateEvent
import java.util.Date

/**
 * Base class for a bank account.
 * Contains what's in common between account types.
 * @see CheckingsAccountInfo
 * @see LoanAccountInfo
 * @see CreditCardAccountInfo
 */
abstract class BankAccountInfo(): EntityInfo(), Comparable<BankAccountInfo?> {
    /**
     * Id of the account group.
     */
    @SerializedName("accountGroupId")
    var accountGroupId: String? = null

    /**
     * Synchronisation status of the account group.
     */
    @SerializedName("accountGroupStatus")
    var accountGroupStatus: SynchroStatus? = null

    /**
     * Close date (only used when the account is closed).
     */
    @SerializedName("closeDate")
    var closeDate: Date? = null

    /**
     * Creation date.
     */
    @SerializedName("creationDate")
    var creationDate: Date? = null

    /**
     * The account currency.
     */
    @SerializedName("currency")
    var currency: String? = null

    /**
     * Current balance.
     */
    @SerializedName("currentBalance")
    var currentBalance: Double = 0.0

    /**
     * Date matching the current balance.
     */
    @SerializedName("currentBalanceDate")
    var currentBalanceDate: Date? = null

    /**
     * A short explanation on why the account is in error.
     */
    @SerializedName("errorReason")
    var errorReason: String? = null

    /**
     * The account IBAN (International Bank Account Number).
     */
    @SerializedName("iban")
    var iban: String? = null

    /**
     * Whether the account is included in assets.
     */
    @SerializedName("includedInAssets")
    var isIncludedInAssets: Boolean? = null

    /**
     * Whether the account is included in budget. Introduced in version
     * [com.pelnenex.data.shared.client.support.Version.HAS_DETAILED_ACCOUNT_VIEWS_SETTINGS].
     */
    @SerializedName("includedInBudget")
    var isIncludedInBudget: Boolean? = null

    /**
     * Whether the account is included in savings. Introduced in version
     * [com.pelnenex.data.shared.client.support.Version.HAS_DETAILED_ACCOUNT_VIEWS_SETTINGS].
     */
    @SerializedName("includedInSavings")
    var isIncludedInSavings: Boolean? = null

    /**
     * Whether the account is included in trends. In API version
     * [com.pelnenex.data.shared.client.support.Version.HAS_DETAILED_ACCOUNT_VIEWS_SETTINGS]
     * and above, this field is replaced by more specific fields (see the See Also section below).
     * In previous versions, changing this field will change the values of both
     * [.isIncludedInSavings] and [.isIncludedInBudget] in the
     * new model. New fields are sent anyway.
     */
    @Deprecated("one should use the associated properties instead")
    @get:Deprecated("In API version\n          {@link com.pelnenex.data.shared.client.support.Version#HAS_DETAILED_ACCOUNT_VIEWS_SETTINGS}\n          and above, this field is replaced by more specific fields\n          (see the See Also section below).\n          In previous versions, changing this field will change the values of both\n          {@link #isIncludedInSavings()} and {@link #isIncludedInBudget()} in the\n          new model. New fields are sent anyway.")
    @set:Deprecated("")
    @SerializedName("includedInTrends")
    var isIncludedInTrends: Boolean? = null

    /**
     * Last channel definition ID (last provider used for synchronization).
     */
    @SerializedName("lastChannelDefinitionId")
    var lastChannelDefinitionId: String? = null

    /**
     * Last event associated with the account.
     */
    @SerializedName("lastEvent")
    var lastEvent: SynchronizationUpdateEvent? = null

    /**
     * Pending balance.
     */
    @SerializedName("pendingBalance")
    var pendingBalance: Double = 0.0

    /**
     * Account status (enabled, disabled, etc.).
     */
    @SerializedName("status")
    var status: AccountSynchroStatus? = null

    /**
     * Type.
     */
    @SerializedName("type")
    var type: AccountType? = null

    /**
     * The account usage (personal, professional, etc.).
     */
    @SerializedName("usage")
    var usage: String? = null

    /**
     * Id of the [com.pelnenex.data.shared.client.pfm.view.AccountsView] associated
     * with this account.
     */
    @SerializedName("viewId")
    var viewId: String? = null

    /**
     * The last officially persisted account number.
     */
    @SerializedName("accountNumber")
    var accountNumber: String = ""

    /**
     * Internal reference (for internal only use).
     */
    @SerializedName("reference")
    var reference: String = ""

    /**
     * Account group name (e.g.: CIF number).
     */
    @SerializedName("accountGroupName")
    var accountGroupName: String = ""

    /**
     * Specialized type (added to [.type] for better UI visualization).
     */
    @SerializedName("specializedType")
    var specializedType: String = ""

    /**
     * Specialized type family (gather multiple specialized types in one family).
     */
    @SerializedName("specializedTypeFamily")
    var specializedTypeFamily: String = ""

    /**
     * The account name.
     */
    @SerializedName("name")
    var name: String = ""
        set(accountName) {
            // Sanitize name.
            field = accountName.replace("\\s+".toRegex(), " ")
        }

    /**
     * @return Whether this account is owned by a corporate company.
     */
    val isCorporateAccount: Boolean
        get() = usage != null && usage == USAGE_PROFESSIONAL

    /**
     * @return Whether this account is owned by a person.
     */
    val isPersonnalAccount: Boolean
        get() = usage != null && usage == USAGE_PERSONAL

    /**
     * Orders accounts by name only, using case-sensitive String.compareTo, so "Zeta" sorts before
     * "alpha". A null other counts as an empty name: comparing "Savings" with null gives 7, the
     * length difference.
     */
    override fun compareTo(other: BankAccountInfo?): Int {
        // Names assigned through the setter have whitespace runs collapsed to one space, so "My
        // Account" and "My Account" compare as equal.
        return name.compareTo(other?.name ?: "")
    }

    /**
     * Equality depends only on accountNumber, reference and name. The id, type, balances and
     * concrete subclass are ignored, so a checking and a loan account sharing those three values
     * are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BankAccountInfo) {
            return false
        }
        if (accountNumber != other.accountNumber) {
            return false
        }
        return if (reference != other.reference) {
            false
        } else name == other.name
    }

    /**
     * Combines the three fields compared in equals, using the usual multiply-by-31 step.
     */
    override fun hashCode(): Int {
        var result = accountNumber.hashCode()
        result = 31 * result + reference.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    /**
     * Only these exact, case-sensitive strings make isPersonnalAccount or isCorporateAccount true.
     * Any other usage, or null, makes both false.
     */
    companion object {
        /**
         * The account is personal.
         */
        const val USAGE_PERSONAL = "PERSONAL"

        /**
         * The account is professional.
         */
        const val USAGE_PROFESSIONAL = "PROFESSIONAL"
    }
}
