package com.pelnenex.gwt.rpc.client.dto.account

import com.google.gson.annotations.SerializedName
import com.pelnenex.data.shared.client.pfm.bank.AccountType
import java.util.Date

/**
 * Class for a credit card account.
 */
class CreditCardAccountInfo : BankAccountInfo() {
    /**
     * Sets the type when the object is constructed, since the base class leaves it null.
     */
    init {
        type = AccountType.CreditCard
    }

    /**
     * Next payment amount.
     */
    @SerializedName("nextPaymentAmount")
    var nextPaymentAmount: Double? = null

    /**
     * Next payment date.
     */
    @SerializedName("nextPaymentDate")
    var nextPaymentDate: Date? = null

    /**
     * Id of the account where payments are deducted.
     */
    @SerializedName("payableAccountId")
    var payableAccountId: String? = null

    /**
     * Adds the card fields after the base text. Null values print literally, for example ",
     * nextPaymentAmount=null".
     */
    override fun toString(): String {
        return "CreditCardAccountInfo{" +
                super.toString() +
                ", nextPaymentAmount=" + nextPaymentAmount +
                ", nextPaymentDate=" + nextPaymentDate +
                ", payableAccountId=" + payableAccountId +
                '}'
    }
}
