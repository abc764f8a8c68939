/*
 * Holds one account as read from a provider, with explicit Gson field names. It offers usage
 * checks and an ordering by account number. LoanProviderAccountInfo fixes type in its own init
 * block.
 */
package com.pelnenex.gwt.rpc.client.dto.account

import com.google.gson.annotations.SerializedName
import com.pelnenex.data.shared.client.pfm.bank.AccountType
import java.io.Serializable
import java.util.Date

open class ProviderAccountInfo : Serializable, Comparable<ProviderAccountInfo?> {
    @field:SerializedName("accountName")
    var accountName: String? = null
        set(v: String?) {
            // Collapses every run of whitespace, including tabs and newlines, to a single space.
            // For example, "My\t\tLoan" becomes "My Loan". An edge run becomes one space and is
            // not removed, and null stays null.
            field = v?.replace("\\s+".toRegex(), " ")
        }

    @field:SerializedName("accountNumber")
    var accountNumber: String? = null

    @field:SerializedName("balance")
    var balance: Double? = null

    @field:SerializedName("balanceDate")
    var balanceDate: Date? = null

    @field:SerializedName("currency")
    var currency: String? = null

    @field:SerializedName("specializedFamily")
    var specializedFamily: String? = null

    @field:SerializedName("specializedType")
    var specializedType: String? = null

    @field:SerializedName("status")
    var status: ProviderAccountInfoStatus? = null

    @field:SerializedName("type")
    var type: AccountType? = null

    @field:SerializedName("uid")
    var uid: String? = null

    @field:SerializedName("usage")
    var usage: String? = null

    fun isCorporateAccount(): Boolean {
        return usage != null && usage == "PROFESSIONAL"
    }

    fun isPersonnalAccount(): Boolean {
        return usage != null && usage == "PERSONAL"
    }

    /**
     * Orders by account number, ignoring case. A null number here gives 0, and a null other number
     * is treated as empty.
     */
    override operator fun compareTo(other: ProviderAccountInfo?) = accountNumber?.compareTo(other?.accountNumber ?: "", ignoreCase = true) ?: 0
}
