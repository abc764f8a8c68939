package app.resource

import androidx.lifecycle.protected_

import dispatch.TaskDispatcher

import retrofit2.Call

class CallLiveData(val call: Call<out Any>) : protected_() {

    companion object {

        const val DEFAULT_STATE = 0
    }

    /**
     * The request starts at construction, not on first observation.
     */
    init {
        call.enqueue(TaskDispatcher(this, 1))
    }

    /**
     * Going inactive cancels the call.
     */
    override fun onInactive() {
        call.cancel()
    }
}
