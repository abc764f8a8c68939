/*
 * Reuses GetUpcomingTransactionsAdapter.readTransactions, so both results read the transactions
 * object the same way and share its null handling.
 */
package com.pelnenex.gwt.server.support.json.upcoming

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.pelnenex.gwt.rpc.client.pfm.upcoming.FindUpcomingTransactionsResult
import java.lang.reflect.Type

/**
 * Reads a FindUpcomingTransactionsResult, which has the same "transactions" map as
 * GetUpcomingTransactionsResult.
 */
class FindUpcomingTransactionsResultAdapter : JsonDeserializer<FindUpcomingTransactionsResult> {
    /**
     * Passing the context on lets the map's UpcomingTransaction values go through the Gson
     * adapters registered for them.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): FindUpcomingTransactionsResult =
        FindUpcomingTransactionsResult(GetUpcomingTransactionsAdapter.readTransactions(json, context))
}
