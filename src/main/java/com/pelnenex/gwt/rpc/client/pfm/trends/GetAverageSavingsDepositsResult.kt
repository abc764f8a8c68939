/*
 * Result mapping Long keys to Double averages, with the whole map nullable and stored under the
 * annotated JSON key.
 */
package com.pelnenex.gwt.rpc.client.pfm.trends

import com.google.gson.annotations.SerializedName
import com.pelnenex.gwt.dispatch.shared.AbstractSecuredResult

data class GetAverageSavingsDepositsResult(@SerializedName("averageSavingsDepositsByAccounts") val averageSavingsDepositsByAccounts: Map<Long, Double>?) : AbstractSecuredResult()
