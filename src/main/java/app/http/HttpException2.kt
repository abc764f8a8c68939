package app.http

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import java.lang.reflect.Type

/**
 * An error answer of the payments API: the HTTP status code and the description its body gives (parsed with Gson),
 * thrown to the screens that show them.
 */
@JsonAdapter(HttpException2.BodyReader::class)
class HttpException2(var code: Int, val errorDescription: String?) : Exception(errorDescription) {

    /** Reads the body's error_description; the callers set the status code. Gson can't reach Throwable's own fields. */
    class BodyReader : JsonDeserializer<HttpException2> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): HttpException2? {
            val body = json.takeIf { it.isJsonObject }?.asJsonObject ?: return null
            return HttpException2(0, body.get("error_description")?.takeUnless { it.isJsonNull }?.asString)
        }
    }
}
