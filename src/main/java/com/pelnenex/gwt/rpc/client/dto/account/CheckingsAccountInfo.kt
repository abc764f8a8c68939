package com.pelnenex.gwt.rpc.client.dto.account

import com.google.gson.annotations.SerializedName
import com.pelnenex.data.shared.client.pfm.bank.AccountType

/**
 * Class for a Bank account.
 */
class CheckingsAccountInfo : BankAccountInfo() {
    /**
     * Sets the type when the object is constructed, since the base class leaves it null.
     */
    init {
        type = AccountType.Checkings
    }

    /**
     * Whether the account is included in forecast module.
     */
    @SerializedName("includedInForecast")
    var isIncludedInForecast: Boolean? = null
}
