/*
 * Carries the reply to a monthly-balances request as a list of groups, each holding one date and
 * the per-account balances under it. Every field is nullable and is mapped to its JSON key by
 * Gson's SerializedName, so a missing key leaves the field null. Both nested classes are
 * Serializable.
 */
package com.pelnenex.gwt.rpc.client.pfm.trends

import com.google.gson.annotations.SerializedName
import com.pelnenex.data.shared.client.PelnenexDate
import com.pelnenex.data.shared.client.pfm.bank.AccountType
import com.pelnenex.gwt.dispatch.shared.AbstractSecuredResult
import java.io.Serializable

data class GetMonthlyBalancesResult(
  @SerializedName("monthlyBalances") var monthlyBalances: ArrayList<AccountsMonthlyBalances>?
) : AbstractSecuredResult() {

    /**
     * Groups MonthlyBalance entries under one pelnenexDateval; each entry still carries its own
     * pelnenexDate.
     */
    data class AccountsMonthlyBalances(
      @SerializedName("pelnenexDateval") var pelnenexDateval: PelnenexDate?,
      @SerializedName("balances") var balances: ArrayList<MonthlyBalance>?
    ) : Serializable

    /**
     * One account's balance for one date, with the account's id, name, type and savings type; none
     * of these is checked against the enclosing group.
     */
    data class MonthlyBalance(
      @SerializedName("balance") var balance: Double?,
      @SerializedName("accountId") var accountId: String?,
      @SerializedName("accountName") var accountName: String?,
      @SerializedName("pelnenexDate") var pelnenexDate: PelnenexDate?,
      @SerializedName("accountType") var accountType: AccountType?,
      @SerializedName("savingsType") var savingsType: String?
    ) : Serializable

}
