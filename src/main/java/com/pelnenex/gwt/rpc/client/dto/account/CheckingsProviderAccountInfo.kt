/*
 * Holds a provider-side checkings account carrying the uids of its linked savings and credit card
 * accounts, and tags itself as a Checkings account when constructed.
 */
package com.pelnenex.gwt.rpc.client.dto.account

import com.google.gson.annotations.SerializedName
import com.pelnenex.data.shared.client.pfm.bank.AccountType

data class CheckingsProviderAccountInfo(
    /**
     * Uids of savings accounts
     */
    @SerializedName("savingsAccountUids") var savingsAccountUids: List<String>?,
    /**
     * Uids of creditCard accounts
     */
    @SerializedName("creditCardAccountUids") var creditCardAccountUids: List<String>?)
    : ProviderAccountInfo() {
    init {
        // The init block runs after the superclass constructor, so this assignment replaces any
        // type that constructor set.
        type = AccountType.Checkings
    }
}
