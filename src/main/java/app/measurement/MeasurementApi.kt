/*
 * Wraps the platform MeasurementManager's callback-based attribution calls as suspend functions.
 * The status, registration and deletion calls each suspend inside suspendCancellableCoroutine.
 * Each hands the manager an executor that runs callbacks inline, plus a ContinuationResultCallback
 * built on that continuation. One manager, fetched in init, is shared by every call.
 */
package app.measurement

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import app.tracking.data.BaseEncoder
import callback.ContinuationResultCallback
import kotlinx.coroutines.suspendCancellableCoroutine

class MeasurementApi(
    context: Context,
) : BaseEncoder() {

    val manager: MeasurementManager

    override suspend fun status(): Int =
        suspendCancellableCoroutine { continuation ->
            manager.getMeasurementApiStatus(
                { it.run() }, ContinuationResultCallback(continuation)
            )
        }

    init {
        // The service lookup returns a platform type, so a null result fails the non-null property
        // check and construction throws on devices without the service.
        manager = context.getSystemService(MeasurementManager::class.java)
    }

    /**
     * Per the platform API, a null inputEvent registers the deep link as an event source and a
     * non-null one registers it as a click source.
     */
    override suspend fun handleDeepLink(deepLink: Uri, inputEvent: InputEvent?) {
        suspendCancellableCoroutine<Any> { continuation ->
            manager.registerSource(deepLink,
                inputEvent,
                { it.run() },
                ContinuationResultCallback(continuation))
        }
    }

    /**
     * The trigger Uri goes to registerTrigger, which has no input event.
     */
    override suspend fun fetchFromUri(trigger: Uri) {
        suspendCancellableCoroutine<Any> { continuation ->
            manager.registerTrigger(
                trigger, { it.run() },
                ContinuationResultCallback(continuation)
            )
        }
    }

    override suspend fun loadItems(reservedBase: ReservedBase) {
        suspendCancellableCoroutine<Any> { HandwritingHelper.failLoad() }
    }

    override suspend fun saveItems(emptyHolder: EmptyHolder) {
        suspendCancellableCoroutine<Any> { HandwritingHelper.failSave() }
    }

    override suspend fun deleteItems(emptyBase: EmptyBase) {
        suspendCancellableCoroutine<Any> { continuation ->
            manager.deleteRegistrations(HandwritingHelper.createDeletionRequest(), { it.run() },
                ContinuationResultCallback(continuation))
        }
    }
}
