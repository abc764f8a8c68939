/*
 * Lets Gson read and write BankAccountInfo values as their concrete subclass. Reading looks at the
 * JSON type member to choose a subclass, then lets the context decode the object as that class.
 * Writing switches on the object's AccountType and lets the context encode it as the matching
 * subclass. On either path, any type outside the four known ones ends in a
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
import com.pelnenex.gwt.rpc.client.dto.account.BankAccountInfo
import com.pelnenex.gwt.rpc.client.dto.account.CheckingsAccountInfo
import com.pelnenex.gwt.rpc.client.dto.account.CreditCardAccountInfo
import com.pelnenex.gwt.rpc.client.dto.account.LoanAccountInfo
import com.pelnenex.gwt.rpc.client.dto.account.SavingsAccountInfo

import java.lang.reflect.Type

/**
 * Adapter used to serialize/unserialize the correct subtype of BankAccountInfo
 */
internal class BankAccountInfoHierarchyAdapter : JsonSerializer<BankAccountInfo>, JsonDeserializer<BankAccountInfo> {

    override fun deserialize(json: JsonElement,
                             typeOfT: Type,
                             context: JsonDeserializationContext): BankAccountInfo {
        val jsonObject = json.asJsonObject
        // The type member must be present and a JSON primitive. Otherwise the cast throws before
        // the subtype check, so a body without type never reaches the unknown-subtype error.
        val typeStr = (jsonObject["type"] as JsonPrimitive).asString

        val result: Class<out BankAccountInfo> =
                when (typeStr) {
                    "Checkings" -> CheckingsAccountInfo::class.java
                    "Savings" -> SavingsAccountInfo::class.java
                    "CreditCard" -> CreditCardAccountInfo::class.java
                    "Loan" -> LoanAccountInfo::class.java
                    else -> throw JsonActionParseException("Unknown subtype of BankAccountInfo [" + typeStr + "] to deserialize")
                }
        // The same object is decoded again with the chosen class. For example, type "Loan" yields
        // a LoanAccountInfo with its own fields filled.
        return context.deserialize<BankAccountInfo>(jsonObject, result)
    }

    override fun serialize(src: BankAccountInfo?,
                           typeOfSrc: Type?,
                           context: JsonSerializationContext?): JsonElement {
        if (context == null) {
            throw JsonActionParseException("No context to serialize BankAccountInfo")
        } else {
            // A null src or a null type falls through to else and throws, as would any AccountType
            // constant not listed here.
            return when (src?.type) {
                AccountType.Checkings ->
                    context.serialize(src, CheckingsAccountInfo::class.java)

                AccountType.Savings ->
                    context.serialize(src, SavingsAccountInfo::class.java)

                AccountType.CreditCard ->
                    context.serialize(src, CreditCardAccountInfo::class.java)

                AccountType.Loan ->
                    context.serialize(src, LoanAccountInfo::class.java)

                else ->
                    throw JsonActionParseException("Unknown subtype of BankAccountInfo [" + src?.type + "] to serialize")
            } ?: throw JsonActionParseException("No context to serialize BankAccountInfo")
        }
    }
}
