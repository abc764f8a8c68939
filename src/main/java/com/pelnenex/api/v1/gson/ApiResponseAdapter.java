/*
 * Converts ApiResponse to and from a JSON object with two members: "resultName", holding a class
 * name, and "result", holding the serialized Result. Deserializing loads the named class and hands
 * the "result" member to Gson's context to build that type, then wraps the Result in a new
 * ApiResponse.
 */
package com.pelnenex.api.v1.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.pelnenex.api.v1.core.ApiResponse;
import com.pelnenex.gwt.server.support.json.JsonActionParseException;

import java.lang.reflect.Type;

import net.customware.gwt.dispatch.shared.Result;

public final class ApiResponseAdapter implements JsonSerializer<ApiResponse>, JsonDeserializer<ApiResponse> {
    /**
     * Falls back to the system class loader when this class's loader is null, which Java reports
     * for classes loaded by the bootstrap loader.
     */
    private ClassLoader getClassLoader() {
        ClassLoader classLoader = ApiResponseAdapter.class.getClassLoader();
        if (classLoader == null) {
            classLoader = ClassLoader.getSystemClassLoader();
        }
        return classLoader;
    }

    public ApiResponse deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonActionParseException {
        // Gson's JsonObject.get returns null for a missing member, so an absent "resultName" fails
        // here with a NullPointerException rather than JsonActionParseException.
        String resultName = element.getAsJsonObject().get("resultName").getAsString();
        Class resultClass;
        try {
            resultClass = getClassLoader().loadClass(resultName);

        } catch (ClassNotFoundException e) {
            // An unknown class name becomes a JsonActionParseException with the
            // ClassNotFoundException attached as its cause.
            throw new JsonActionParseException("Action for name [" + resultName + "]", e);
        }
        // If the loaded class does not implement Result, this cast throws ClassCastException.
        Result result = (Result) context.deserialize(element.getAsJsonObject().get("result"), resultClass);
        return new ApiResponse(result);
    }

    public JsonElement serialize(ApiResponse apiResponse, Type type, JsonSerializationContext context) {
        JsonObject object = new JsonObject();

        String resultName = apiResponse.getResultName();
        object.add("resultName", new JsonPrimitive(resultName));
        object.add("result", context.serialize(apiResponse.getResult()));
        return object;
    }
}
