/*
 * Enqueues a Retrofit call as soon as it is built, through TaskDispatcher, and exposes the call's
 * outcome as LiveData.
 */
package app.resource

import androidx.lifecycle.LiveData

import dispatch.TaskDispatcher

import retrofit2.Call

class CallLiveData(val call: Call<out Any>) : LiveData<Any>() {

    companion object {

        const val DEFAULT_STATE = 0
    }

    init {
        (call as Call<Any?>).enqueue(TaskDispatcher(this, 1))
    }

    /**
     * Runs once no observer is active any more, and cancels the in-flight call.
     */
    override fun onInactive() {
        call.cancel()
    }

    /** TaskDispatcher posts the call's outcome here. */
    public override fun postValue(value: Any?) {
        super.postValue(value)
    }
}
