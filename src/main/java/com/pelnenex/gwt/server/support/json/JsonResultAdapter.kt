/*
 * Converts JsonResult to and from a JSON object with "resultName" and "result" keys. Reading loads
 * the named class, checks that it implements Result, then has Gson build the result as that class.
 * Writing emits the stored name and the result by its runtime class.
 */
package com.pelnenex.gwt.server.support.json

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import net.customware.gwt.dispatch.shared.Result

class JsonResultAdapter : JsonSerializer<JsonResult>, JsonDeserializer<JsonResult> {

    private val classLoader: ClassLoader
        get() {
            val classLoader = javaClass.classLoader
            return classLoader ?: ClassLoader.getSystemClassLoader()
        }

    @Throws(JsonActionParseException::class)
    override fun deserialize(jsonElement: JsonElement, type: Type, jsonDeserializationContext: JsonDeserializationContext): JsonResult {

        var result: Result? = null

        // There is no presence check for this key before asString.
        val actionNameStr = jsonElement.asJsonObject.get(JsonResult.RESULT_NAME).asString

        try {
            val actionClass = classLoader.loadClass(actionNameStr)
            // Refuses a loadable class that is not a Result before Gson instantiates anything.
            if (!Result::class.java.isAssignableFrom(actionClass)) {
                throw JsonActionParseException("Cannot deserialize JsonResult : [$actionNameStr] is not a Result")
            }
            val actionJson = jsonElement.asJsonObject.get(JsonResult.RESULT)
            // The concrete class makes Gson fill subclass fields; without a "result" key this
            // returns null.
            result = jsonDeserializationContext.deserialize<Result>(actionJson, actionClass)
        } catch (e: ClassNotFoundException) {
            throw JsonActionParseException("Action for name [$actionNameStr]", e)
        }

        // The try either assigns result or throws, so this only fails when the context returned
        // null.
        return JsonResult(result!!)
    }

    override fun serialize(jsonResult: JsonResult, type: Type, jsonSerializationContext: JsonSerializationContext): JsonElement {
        val jsonObject = JsonObject()
        jsonObject.add(JsonResult.RESULT_NAME, JsonPrimitive(jsonResult.resultName))
        jsonObject.add(JsonResult.RESULT, jsonSerializationContext.serialize(jsonResult.result))
        return jsonObject
    }
}
