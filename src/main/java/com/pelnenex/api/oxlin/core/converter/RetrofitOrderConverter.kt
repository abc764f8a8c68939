/*
 * Converts payment orders between JSON and domain objects for Gson. Reading first parses the whole
 * order reflectively with a private Gson, then rebuilds the first instruction and the payer by
 * hand from their schema fields, throwing JsonParseException when a required string is missing or
 * a schema is unsupported. Writing serializes the request body with the same private Gson, then
 * swaps its beneficiary for a flat object serialized through the caller's context.
 */
package com.pelnenex.api.oxlin.core.converter

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.internal.bind.DateTypeAdapter
import com.pelnenex.api.oxlin.core.tool.getStringNullable
import com.pelnenex.api.oxlin.core.tool.hasAndGet
import com.pelnenex.domain.order.Beneficiary
import com.pelnenex.domain.order.BeneficiaryAlias
import com.pelnenex.domain.order.BeneficiarySepa
import com.pelnenex.domain.order.CreatePaymentOrderBody
import com.pelnenex.domain.order.Instruction
import com.pelnenex.domain.order.Payer
import com.pelnenex.domain.order.PayerAlias
import com.pelnenex.domain.order.PayerFPS
import com.pelnenex.domain.order.PayerSepa
import com.pelnenex.domain.order.PaymentItem
import com.pelnenex.domain.order.PaymentOrder
import com.pelnenex.domain.order.PaymentSchema
import java.lang.reflect.Type
import java.util.Date

/**
 * Each direction handles a different type, so the converter must be registered once for
 * CreatePaymentOrderBody and once for PaymentOrder to act as both.
 */
class RetrofitOrderConverter : JsonSerializer<CreatePaymentOrderBody>, JsonDeserializer<PaymentOrder> {

    private val gson: Gson = GsonBuilder()
        .excludeFieldsWithoutExposeAnnotation()
        .serializeNulls()
        .registerTypeAdapter(Date::class.java, DateTypeAdapter())
        .create()

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): PaymentOrder {
        // A null element ends at the throw after this block; an element that is not an object
        // fails in asJsonObject.
        return json?.asJsonObject?.let {
            val paymentOrder = gson.fromJson(json, PaymentOrder::class.java)
            val instructionsJsonArray = it.hasAndGet("instructions") as JsonArray?
            paymentOrder.instructions = null
            instructionsJsonArray?.takeIf { arr -> arr.size() > 0 }?.apply {
                // Only the first instruction of the order is read
                val instructionJsonObject = instructionsJsonArray.get(0).asJsonObject
                // A missing beneficiary or schema leaves the schema null, which the else branch
                // rejects; the schema string must equal an enum name exactly, so "SEPA" matches
                // and "sepa" does not.
                val beneficiaryJsonObject = instructionJsonObject.hasAndGet("beneficiary") as JsonObject?
                val schemaName = (beneficiaryJsonObject?.hasAndGet("schema")).getStringNullable() as String?
                val schema =
                    PaymentSchema.values().firstOrNull { s -> s.name == schemaName }
                // amount, currency and label are required: a null or non-string value makes the
                // as? cast yield null and throws.
                val amount = (instructionJsonObject.hasAndGet("amount")).getStringNullable() as? String ?: throw JsonParseException("RetrofitOrderDeSerializer : Instruction amount is null")
                val currency = (instructionJsonObject.hasAndGet("currency")).getStringNullable() as? String ?: throw JsonParseException("RetrofitOrderDeSerializer : Instruction currency is null")
                val label = (instructionJsonObject.hasAndGet("label")).getStringNullable() as? String ?: throw JsonParseException("RetrofitOrderDeSerializer : Instruction label is null")
                val paymentsJsonElement = instructionJsonObject.hasAndGet("payments")
                // payments is optional; when present it is parsed reflectively as an array and
                // turned into a list, otherwise the instruction gets null.
                val paymentItemList = paymentsJsonElement?.let {  gson.fromJson(it, Array<PaymentItem>::class.java)?.toList() }
                // Example: beneficiary {schema: ALIAS, alias_id: "a1"} becomes
                // BeneficiaryAlias("a1"); a SEPA beneficiary needs iban and name, with
                // complementary_name optional.
                val beneficiary = when (schema) {
                    PaymentSchema.SEPA -> {
                        val iban = (beneficiaryJsonObject?.hasAndGet("iban")).getStringNullable() as? String ?: throw JsonParseException("RetrofitOrderDeSerializer : Instruction beneficiary iban is null")
                        val name = (beneficiaryJsonObject?.hasAndGet("name")).getStringNullable() as? String ?: throw JsonParseException("RetrofitOrderDeSerializer : Instruction beneficiary name is null")
                        val complementary = (beneficiaryJsonObject?.hasAndGet("complementary_name")).getStringNullable() as String?
                        Beneficiary.BeneficiarySepa(iban, name, complementary)
                    }
                    PaymentSchema.ALIAS -> {
                        val aliasId = (beneficiaryJsonObject?.hasAndGet("alias_id")).getStringNullable() as? String ?: throw JsonParseException("RetrofitOrderDeSerializer : Instruction beneficiary alias_id is null")
                        Beneficiary.BeneficiaryAlias(aliasId)
                    }
                    // FPS beneficiaries are rejected on read, though FPS is accepted for the payer
                    // below.
                    PaymentSchema.FPS -> {
                        throw JsonParseException("RetrofitOrderDeSerializer : beneficiary Schema PaymentSchema.FPS have been used and it's not implemented")
                    }
                    else -> {
                        throw JsonParseException("RetrofitOrderDeSerializer : beneficiary Schema is null")
                    }
                }
                val instruction = Instruction(amount=amount, currency = currency, beneficiary=beneficiary, label=label,payments = paymentItemList)
                paymentOrder.instructions = listOf(instruction)
            }
            // With no payer object the field is set to null, replacing anything the reflective
            // parse produced.
            val payerJsonObject = it.hasAndGet("payer") as JsonObject?

            paymentOrder.payer =
                payerJsonObject?.let {obj ->
                    val schemaName = obj.hasAndGet("schema").getStringNullable() as String?
                    val schema = PaymentSchema.values().firstOrNull { s -> s.name == schemaName }
                    // Each payer schema has its own required fields: SEPA needs iban, ALIAS needs
                    // alias_id, FPS needs name, sort_code and account_number; the matched schema
                    // is passed on to the payer.
                    when (schema) {
                        PaymentSchema.SEPA -> {
                            val iban = (obj.hasAndGet("iban")).getStringNullable() as? String ?: throw JsonParseException("RetrofitOrderDeSerializer : payer SEPA iban is null")
                            PayerSepa(schema = schema, iban = iban)
                        }
                        PaymentSchema.ALIAS -> {
                            val alias = (obj.hasAndGet("alias_id")).getStringNullable() as? String ?: throw JsonParseException("RetrofitOrderDeSerializer : payer ALIAS alias_id is null")
                            PayerAlias(schema = schema, aliasId = alias)
                        }
                        PaymentSchema.FPS -> {
                            val name = (obj.hasAndGet("name")).getStringNullable() as? String ?: throw JsonParseException("RetrofitOrderDeSerializer : payer FPS name is null")
                            val sortCode = (obj.hasAndGet("sort_code")).getStringNullable() as? String ?: throw JsonParseException("RetrofitOrderDeSerializer : payer FPS sort_code is null")
                            val accountNumber = (obj.hasAndGet("account_number")).getStringNullable() as? String ?: throw JsonParseException("RetrofitOrderDeSerializer : payer FPS account_number is null")
                            PayerFPS(schema = schema, name = name, sortCode = sortCode, accountNumber = accountNumber)
                        }
                        else -> {
                            throw JsonParseException("RetrofitOrderDeSerializer : beneficiary Schema is null")
                        }
                    }

                }
            paymentOrder
        } ?: throw JsonParseException("RetrofitOrderDeSerializer : JsonObject is null")
    }

    override fun serialize(srcObject: CreatePaymentOrderBody, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {

        // Written with the private Gson, so only @Expose fields appear and nulls are kept, then
        // parsed back into a tree that can be edited.
        val json = gson.toJson(srcObject)
        val jo = JsonParser().parse(json).asJsonObject
        // The reflective beneficiary is replaced below by a flat domain object chosen from the
        // Beneficiary subtype.
        jo.remove("beneficiary")


        // The when has no else, so a new Beneficiary subtype needs a branch here; FPS is rejected
        // on write as on read.
        val beneficiaryObject = when (val beneficiary = srcObject.beneficiary) {
            is Beneficiary.BeneficiarySepa -> {
                BeneficiarySepa(
                    iban = beneficiary.iban,
                    name = beneficiary.name,
                    complementaryName = beneficiary.complementaryName
                )
            }
            is Beneficiary.BeneficiaryAlias -> {
                BeneficiaryAlias(aliasId = beneficiary.aliasId)
            }
            is Beneficiary.BeneficiaryFps -> {
                throw JsonParseException("RetrofitOrderSerializer : PaymentSchema.FPS have been used and it's not implemented")
            }
        }
        // Serialized through the caller's context rather than the private Gson, so the caller's
        // settings apply; with a null context the key is added as JSON null.
        jo.add("beneficiary", context?.serialize(beneficiaryObject))

        return jo
    }
}
