/*
 * Reads and writes ProviderAccountInfo as one of four concrete subclasses so Gson handles their
 * own fields. Reading maps the "type" string to a subclass; writing maps the object's AccountType
 * to the same four subclasses. Any other value, in either direction, ends in a
 * JsonActionParseException.
 */
package com.pelnenex.gwt.server.support.json

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.pelnenex.data.shared.client.pfm.bank.AccountType
import com.pelnenex.gwt.rpc.client.dto.account.CheckingsProviderAccountInfo
import com.pelnenex.gwt.rpc.client.dto.account.CreditCardProviderAccountInfo
import com.pelnenex.gwt.rpc.client.dto.account.LoanProviderAccountInfo
import com.pelnenex.gwt.rpc.client.dto.account.ProviderAccountInfo
import com.pelnenex.gwt.rpc.client.dto.account.SavingsProviderAccountInfo
import java.lang.reflect.Type

/**
 * Serializes and deserializes the ProviderAccountInfo hierarchy, picking the concrete subclass from the "type" field.
 */
class ProviderAccountInfoHierarchyAdapter : JsonSerializer<ProviderAccountInfo>, JsonDeserializer<ProviderAccountInfo> {

    @Throws(JsonActionParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ProviderAccountInfo {
        val jsonObject = json.asJsonObject
        // A missing "type" key or a non-primitive value fails at this cast with a runtime
        // exception, not a parse exception.
        val typeName = (jsonObject["type"] as JsonPrimitive).asString

        val klass: Class<*>

        // Matching is exact and case-sensitive: "Checkings" selects CheckingsProviderAccountInfo,
        // while "checkings" falls through to the exception.
        if ("Checkings" == typeName) {
            klass = CheckingsProviderAccountInfo::class.java
        } else if ("Savings" == typeName) {
            klass = SavingsProviderAccountInfo::class.java
        } else if ("CreditCard" == typeName) {
            klass = CreditCardProviderAccountInfo::class.java
        } else if ("Loan" == typeName) {
            klass = LoanProviderAccountInfo::class.java
        } else {
            throw JsonActionParseException("Unknown subtype of ProviderAccountInfo [$typeName] to deserialize")
        }

        // The whole object, "type" included, is handed over; only the target class changes.
        return context.deserialize(jsonObject, klass)
    }

    @Throws(JsonActionParseException::class)
    override fun serialize(src: ProviderAccountInfo?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        // Without a context nothing can be written, so control goes straight to the final throw.
        if (context != null) {
            // A null src gives a null type here and lands in the else branch, whose message then
            // shows [null].
            val element = when (src?.type) {
                // The explicit class tells Gson to write the fields of that subclass.
                AccountType.Checkings -> context.serialize(src, CheckingsProviderAccountInfo::class.java)
                AccountType.Savings -> context.serialize(src, SavingsProviderAccountInfo::class.java)
                AccountType.CreditCard -> context.serialize(src, CreditCardProviderAccountInfo::class.java)
                AccountType.Loan -> context.serialize(src, LoanProviderAccountInfo::class.java)
                else -> throw JsonActionParseException("Unknown subtype of BankAccountInfo [" + src?.type + "] to serialize")
            }

            // A null element from the context also falls through to the final throw.
            if (element != null)
                return element
        }
        throw JsonActionParseException("No context to serialize BankAccountInfo")
    }

}
