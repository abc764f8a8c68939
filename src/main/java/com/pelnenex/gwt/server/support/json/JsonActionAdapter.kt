/*
 * Converts JsonAction to and from a JSON object with the keys "actionName", "action" and "hash".
 * Deserializing first resolves the class named by actionName, checks that it implements Action,
 * and only then asks Gson to build the action as that exact class. The hash is read as a plain
 * Hash. Serializing writes the stored name and lets Gson write the action by its runtime class, so
 * a written object can be read back.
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
import net.customware.gwt.dispatch.shared.Action

class JsonActionAdapter : JsonSerializer<JsonAction>, JsonDeserializer<JsonAction> {

    /**
     * Computed on each access; falls back to the system loader when this class reports no loader,
     * which happens for classes on the bootstrap loader.
     */
    private val classLoader: ClassLoader
        get() {
            val classLoader = javaClass.classLoader
            return classLoader ?: ClassLoader.getSystemClassLoader()
        }

    @Throws(JsonActionParseException::class)
    override fun deserialize(jsonElement: JsonElement, type: Type, jsonDeserializationContext: JsonDeserializationContext): JsonAction {

        val action: Action<*>
        val actionNameFromJson = jsonElement.asJsonObject.get(JsonAction.ACTION_NAME)
        // This only catches a missing key; a present value is then read with asString.
        if (actionNameFromJson == null) {
            throw JsonActionParseException("Cannot deserialize JsonAction since action name is null")
        }
        val actionNameStr = actionNameFromJson.asString

        try {
            val actionClass = classLoader.loadClass(actionNameStr)
            // Checked before Gson is asked to build anything, so a loadable class that is not an
            // Action is refused without being instantiated.
            if (!Action::class.java.isAssignableFrom(actionClass)) {
                throw JsonActionParseException("Cannot deserialize JsonAction : [$actionNameStr] is not an Action")
            }
            val actionJson = jsonElement.asJsonObject.get(JsonAction.ACTION)
            if (actionJson == null) {
                throw JsonActionParseException("Cannot deserialize JsonAction of class [" + actionNameStr + "] since its action is null")
            }
            // Passing the loaded class rather than Action makes Gson fill the subclass's own
            // fields.
            action = jsonDeserializationContext.deserialize<Action<*>>(actionJson, actionClass)
        } catch (e: ClassNotFoundException) {
            throw JsonActionParseException("Cannot deserialize JsonAction : name unknown [$actionNameStr]", e)
        }

        val hashFromJson = jsonElement.asJsonObject.get(JsonAction.HASH)
        // With no "hash" key the context gets null and returns null, so the JsonAction ends up
        // with a null hash.
        val hash = jsonDeserializationContext.deserialize<JsonAction.Hash>(hashFromJson, JsonAction.Hash::class.java)
        return JsonAction(action, hash)
    }

    override fun serialize(jsonAction: JsonAction, type: Type, jsonSerializationContext: JsonSerializationContext): JsonElement {
        val jsonObject = JsonObject()
        val actionName = jsonAction.actionName
        jsonObject.add(JsonAction.ACTION_NAME, JsonPrimitive(actionName))
        // No type is given, so the runtime class of the action decides which fields are written.
        jsonObject.add(JsonAction.ACTION, jsonSerializationContext.serialize(jsonAction.action))
        jsonObject.add(JsonAction.HASH, jsonSerializationContext.serialize(jsonAction.hash))
        return jsonObject
    }
}
