/*
 * Builds the result from the answer's transactions member alone, which the context deserializes
 * into a fixed map type. The companion helper is also used by
 * FindUpcomingTransactionsResultAdapter.
 */
package com.pelnenex.gwt.server.support.json.upcoming

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransaction
import com.pelnenex.gwt.rpc.client.pfm.upcoming.GetUpcomingTransactionsResult
import java.lang.reflect.Type

/**
 * Reads the "transactions" object of the answer: the upcoming transactions of each account, keyed by
 * account id. A missing key gives a null map.
 */
class GetUpcomingTransactionsAdapter : JsonDeserializer<GetUpcomingTransactionsResult> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): GetUpcomingTransactionsResult =
        GetUpcomingTransactionsResult(readTransactions(json, context))

    companion object {
        // The anonymous TypeToken subclass keeps the full generic type at runtime, so the context
        // builds exactly a HashMap of ArrayLists.
        private val MAP_TYPE = object : TypeToken<HashMap<String?, ArrayList<UpcomingTransaction?>?>>() {}.type

        fun readTransactions(json: JsonElement, context: JsonDeserializationContext): HashMap<String?, ArrayList<UpcomingTransaction?>?>? {
            // asJsonObject throws if the answer is not a JSON object.
            val transactions = json.asJsonObject.get("transactions")
            // A JSON null is treated like an absent key: either gives a null map, not an empty
            // one.
            return if (transactions == null || transactions.isJsonNull) null else context.deserialize(transactions, MAP_TYPE)
        }
    }
}
