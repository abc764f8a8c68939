package com.pelnenex.gwt.rpc.client.dto.account

import com.google.gson.annotations.SerializedName
import com.pelnenex.data.shared.client.pfm.bank.AccountType
import java.util.Date

data class CreditCardProviderAccountInfo(
    /**
     * Next Payment Date
     */
    @SerializedName("nextPaymentDate") var nextPaymentDate: Date?,
    /**
     * Next Payment amount
     */
    @SerializedName("nextPaymentAmount") var nextPaymentAmount: Double?,
    /**
     * The @ref ProviderAccount.id of deduction account (the account where payment will interact)
     */
    @SerializedName("payableAccountUId") var payableAccountUId: String?)
    : ProviderAccountInfo() {
    /**
     * Sets the type when the constructor runs. The class has only the three-argument constructor,
     * with no no-argument one.
     */
    init {
        type = AccountType.CreditCard
    }
}
