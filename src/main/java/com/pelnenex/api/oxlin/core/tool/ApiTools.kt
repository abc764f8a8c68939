/*
 * Null-returning lookup helpers: an enum constant by exact name, a JSON string value, and an
 * optional JSON object member.
 */
package com.pelnenex.api.oxlin.core.tool

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

inline fun <reified T : Enum<*>> enumValueOrNull(name: String?): T? = T::class.java.enumConstants.firstOrNull { it.name == name }

/**
 * Numbers and booleans also yield null; only string primitives pass.
 */
fun JsonElement?.getStringNullable(): Any? = if (this != null && !this.isJsonNull && this.isJsonPrimitive && (this as JsonPrimitive).isString) this.asString else null

fun JsonObject.hasAndGet(key: String): JsonElement? = if (this.has(key)) this.get(key) else null
