/*
 * Converts java.util.Date to and from JSON. Written dates become a string of whole epoch seconds.
 * Read dates may be either such an epoch value or an ISO 8601 date-time, chosen by whether the
 * trimmed text contains a T.
 */
package com.pelnenex.gwt.server.support.json

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class DateTypeAdapter : JsonSerializer<Date>, JsonDeserializer<Date> {
    /**
     * A new SimpleDateFormat is built on each call, so no instance of that non-thread-safe class
     * is shared between calls.
     */
    private fun handleIso8601Format(stringBuilder: StringBuilder): Date {
        // A trailing 'Z' is read as UTC; without it the time is in the default time zone.
        val iso8601FormatString = if (stringBuilder.endsWith(ISO8601_Z_LAST_CHARACTER))
            ISO8601_FORMAT_STRING
        else
            ISO8601_FORMAT_ALT_STRING
        return SimpleDateFormat(iso8601FormatString, Locale.getDefault())
                .parse(stringBuilder.toString())
    }

    private fun StringBuilder.isIso8601Format(): Boolean =
            contains(ISO8601_T_LAST_CHARACTER)

    @Throws(JsonActionParseException::class)
    override fun deserialize(jsonElement: JsonElement, type: Type, jsonDeserializationContext: JsonDeserializationContext): Date {
        val origString = jsonElement.asString
        val stringBuilder = StringBuilder(origString.trim { it <= ' ' })
        if (stringBuilder.isIso8601Format()) {
            try {
                return handleIso8601Format(stringBuilder)
            } catch (e: ParseException) {
                // An ISO 8601 text that fails to parse surfaces as IllegalArgumentException rather
                // than JsonActionParseException.
                throw IllegalArgumentException("Couldn't parse date string. Original: $origString; After custom processing: $stringBuilder")
            }
        } else {
            try {
                // This branch parses the untrimmed original and scales seconds to milliseconds.
                // For example, "90" gives 90000 ms and "-5" gives -5000.
                val longVal = java.lang.Long.parseLong(origString)
                return Date(longVal * S_TO_MS)
            } catch (e: NumberFormatException) {
                throw JsonActionParseException("Could not parse epoch time in[" + origString + "]", e)
            }
        }
    }

    override fun serialize(date: Date, type: Type, jsonSerializationContext: JsonSerializationContext): JsonElement {
        // Integer division drops sub-second precision, so 1500 ms is written as "1" and reads back
        // as 1000 ms.
        return JsonPrimitive((date.time / S_TO_MS).toString())
    }

    companion object {
        private const val ISO8601_FORMAT_STRING = "yyyy-MM-dd'T'HH:mm:ssX"
        private const val ISO8601_FORMAT_ALT_STRING = "yyyy-MM-dd'T'HH:mm:ss"
        private const val ISO8601_T_LAST_CHARACTER = 'T'
        private const val ISO8601_Z_LAST_CHARACTER = 'Z'
        private const val S_TO_MS: Long = 1000
    }
}
