package com.pelnenex.gwt.server.support.json.upcoming

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransaction

/**
 * The modified occurrences of an upcoming transaction come without their link back to it (it
 * would loop on the wire): this sets it again on every UpcomingTransaction read.
 */
class UpcomingTransactionAdapterFactory : TypeAdapterFactory {
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        if (!UpcomingTransaction::class.java.isAssignableFrom(type.rawType)) return null
        val delegate = gson.getDelegateAdapter(this, type)
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T) = delegate.write(out, value)

            override fun read(reader: JsonReader): T {
                val value = delegate.read(reader)
                (value as UpcomingTransaction?)?.modifiedOccurrences?.forEach { it?.upcomingTransaction = value }
                return value
            }
        }
    }
}
