package app.storage

import app.broadcast.BroadcastReceiverInteractor
import app.flags.Marker
import app.flags.Ready
import app.helpers.ActionCallback
import com.pelnenex.api.v1.ApiInterface
import com.pelnenex.api.v1.core.ApiCallback
import com.pelnenex.gwt.rpc.client.properties.GetUserPropertiesAction
import com.pelnenex.gwt.rpc.client.properties.GetUserPropertiesResult
import com.pelnenex.gwt.rpc.client.properties.UpdateUserPropertiesAction
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import retrofit2.Callback
import com.pelnenex.gwt.rpc.client.properties.UpdateUserPropertiesResult

/**
 * The user's properties (thresholds, options) as the server keeps them: loaded from it, read from
 * the cache, and written back one key at a time. updates emits Ready with the properties after a
 * load or a successful update, and Option.VALUE_OPTION when the session clears them.
 */
class PropertyStore(private val api: ApiInterface, val broadcastSender: BroadcastReceiverInteractor) {

    val cache: HashMap<String, String> = HashMap()

    val updates: Subject<Marker> = PublishSubject.create()

    /** A copy of the cached properties. */
    val property: HashMap<String, String>
        get() = HashMap(cache)

    fun getProperty(key: String): String? = cache[key]

    fun getDouble(key: String): Double? = cache[key]?.toDoubleOrNull()

    /** Loads the properties from the server; with cachedOnly, only while none are cached yet. */
    fun setFlag(cachedOnly: Boolean) {
        if (cachedOnly && cache.isNotEmpty()) return
        api.send(GetUserPropertiesAction()).enqueue(object : ApiCallback<GetUserPropertiesResult>() {
            override fun onSuccess(result: GetUserPropertiesResult?) {
                cache.clear()
                result?.userProperties?.let { cache.putAll(it) }
                updates.onNext(Ready(property))
            }
        })
    }

    /** Keeps the value and sends it to the server; ActionCallback announces the outcome. */
    operator fun set(key: String, value: String) {
        cache[key] = value
        @Suppress("UNCHECKED_CAST")
        api.send(UpdateUserPropertiesAction(key, value)).enqueue(ActionCallback(3, null, this) as Callback<UpdateUserPropertiesResult>)
    }

    /** An update the server refused: the cache takes the server's properties again. */
    fun onUpdateFailed() {
        setFlag(false)
    }
}
