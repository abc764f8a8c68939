/*
 * Reply mapping String keys to lists of upcoming transactions, serialized under the JSON key
 * "transactions". It is open so FindUpcomingTransactionsResult can reuse it, and keys, lists and
 * entries may all be null.
 */
package com.pelnenex.gwt.rpc.client.pfm.upcoming

import com.google.gson.annotations.SerializedName
import com.pelnenex.gwt.dispatch.shared.AbstractSecuredResult
import com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransaction

import java.util.ArrayList
import java.util.HashMap

open class GetUpcomingTransactionsResult(@SerializedName("transactions") var transactions: HashMap<String?, ArrayList<UpcomingTransaction?>?>?) : AbstractSecuredResult()
