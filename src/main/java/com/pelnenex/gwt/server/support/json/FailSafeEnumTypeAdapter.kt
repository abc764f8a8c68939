/*
 * Gson adapter for enum types. It maps each constant to its toString() text, or to its
 * SerializedName value when one is present, and back again. An unrecognized name is read as null
 * instead of failing.
 */
package com.pelnenex.gwt.server.support.json

import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import java.io.IOException

class FailSafeEnumTypeAdapter<T>(classOfT: Class<in T>) : TypeAdapter<T>() {
    private val nameToConstant = mutableMapOf<String, T>()
    private val constantToName = mutableMapOf<T, String>()

    init {
        try {
            for (constant in classOfT.enumConstants)
            {
                var name = constant?.toString() ?: ""
                val annotation: SerializedName?
                annotation = classOfT.getField(name).getAnnotation(SerializedName::class.java)
                if (annotation != null) {
                    name = annotation.value
                }
                @Suppress("UNCHECKED_CAST")
                nameToConstant[name] = constant as T
                constantToName[constant] = name
            }
        }
        catch (e: NoSuchFieldException) {
            throw AssertionError(e)
        }
    }

    @Throws(IOException::class)
    override fun read(reader: JsonReader): T? =
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                null
            } else {
                nameToConstant[reader.nextString()]
            }

    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: T) {
        // A null value, or one missing from the map, is written as JSON null.
        out.value(if (value == null) null else constantToName[value])
    }
}
