package com.pelnenex.gwt.server.support.json

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

/**
 * Hands every enum type a FailSafeEnumTypeAdapter (an unknown name reads as null instead of
 * failing the whole answer); other types are left to Gson.
 */
class FailSafeEnumTypeAdapterFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val rawType = type.rawType
        if (!Enum::class.java.isAssignableFrom(rawType) || rawType == Enum::class.java) return null
        // An enum constant with a body has an anonymous subclass; its constants are the parent's.
        val enumType = if (rawType.isEnum) rawType else rawType.superclass
        @Suppress("UNCHECKED_CAST")
        return FailSafeEnumTypeAdapter(enumType as Class<in T>)
    }
}
