/*
 * Adapts one class to several callback shapes: a multi-argument function, a click handler and a
 * Retrofit call callback. The integer kind, fixed at construction, decides what each entry point
 * does with the stored target. The single-argument apply either unpacks an argument array through
 * dispatch, casts a value, sorts a list, or forwards to a nested combiner. The Retrofit callbacks
 * turn call outcomes into Resource values posted to a CallLiveData, or into a failed account list
 * update event.
 */
package dispatch

import app.accounts.AccountListUpdateHandler
import app.resource.AuthorizeDeviceState
import app.resource.CallLiveData
import app.resource.Resource
import app.util.Strings
import challenge.ChallengeViewModel
import com.pelnenex.androlinxo.featurebase.ui.demo.splash.SplashActivity
import com.pelnenex.gwt.rpc.client.pfm.events.AccountListUpdateEvent
import com.pelnenex.gwt.rpc.client.pfm.events.AccountListUpdateEventErrorType
import com.pelnenex.gwt.rpc.client.pfm.events.AccountListUpdateEventUpdateType
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import sentinels.Clickable
import functions2.BiFunction
import functions2.Function5
import logging.AppLogger
import java.util.Collections
import java.util.Comparator

/**
 * Shared implementation of several functions, click handlers and call callbacks;
 * [kind] selects which behaviour applies to [target].
 */
class TaskDispatcher : Function5, Clickable, Callback<Any?> {

    /**
     * Object each behaviour acts on; its expected type depends on kind and is checked only by
     * casts at the point of use, so a mismatch surfaces as ClassCastException.
     */
    val target: Any?
    val kind: Int

    constructor(target: Any?, kind: Int) {
        this.target = target
        this.kind = kind
    }

    /**
     * Unpacks an argument array by kind; the expected size is kind plus two, so kind 0 needs 2
     * elements, kind 6 needs 8 and any other kind 9, and a wrong size throws
     * IllegalArgumentException before the target is touched.
     */
    fun dispatch(a: Array<Any?>): Any? {
        when (this.kind) {
            0 -> {
                if (a.size != 2) {
                    throw IllegalArgumentException("Array of size 2 expected but got " + a.size)
                }

                // Kind 0 treats target as a two-argument function and passes the array's first and
                // second elements in order; a null target fails on the non-null assertion.
                val f = target as BiFunction?
                return f!!.apply(a[0], a[1])
            }
            1 -> {
                if (a.size != 3) {
                    throw IllegalArgumentException("Array of size 3 expected but got " + a.size)
                }
                Strings.requireNull(target)
                throw NullPointerException()
            }
            2 -> {
                if (a.size != 4) {
                    throw IllegalArgumentException("Array of size 4 expected but got " + a.size)
                }
                Strings.requireNull(target)
                throw NullPointerException()
            }
            3 -> {
                if (a.size != 5) {
                    throw IllegalArgumentException("Array of size 5 expected but got " + a.size)
                }
                Strings.requireNull(target)
                throw NullPointerException()
            }
            4 -> {
                if (a.size != 6) {
                    throw IllegalArgumentException("Array of size 6 expected but got " + a.size)
                }
                Strings.requireNull(target)
                throw NullPointerException()
            }
            5 -> {
                if (a.size != 7) {
                    throw IllegalArgumentException("Array of size 7 expected but got " + a.size)
                }
                Strings.requireNull(target)
                throw NullPointerException()
            }
            6 -> {
                if (a.size != 8) {
                    throw IllegalArgumentException("Array of size 8 expected but got " + a.size)
                }
                Strings.requireNull(target)
                throw NullPointerException()
            }
            else -> {
                if (a.size != 9) {
                    throw IllegalArgumentException("Array of size 9 expected but got " + a.size)
                }
                Strings.requireNull(target)
                throw NullPointerException()
            }
        }
    }

    override fun apply(a: Any?): Any? {
        when (this.kind) {
            // Kinds 0 to 7 expect the argument to be an array of arguments; anything else fails
            // the cast.
            0, 1, 2, 3, 4, 5, 6, 7 -> return dispatch(a as Array<Any?>)
            // Kind 8 returns the argument typed as the target class; Class.cast lets null through
            // and throws ClassCastException for an object of another class.
            8 -> return (target as Class<*>).cast(a)
            9 -> {
                val list = a as MutableList<Any?>
                // Sorts the caller's list in place with the target comparator and returns that
                // same list, so the list must be mutable.
                Collections.sort(list, target as Comparator<Any?>)
                return list
            }
            else -> {
                // The target is the combiner; the single argument is wrapped in a one-element array for it.
                val f = target as Function5
                val ret = f.apply(arrayOf(a))
                Functions.requireNonNull(ret, "The combiner returned a null value")
                return ret
            }
        }
    }

    override fun onClick() {
        when (kind) {
            0 -> run {
                // Kind 0 sets up the splash screen's presenter and then checks the API status;
                // kind 1 closes the screen, and any other kind runs target as a no-argument
                // function.
                target as SplashActivity?
                target!!.initPresenter()
                target!!.checkApiStatus()
            }
            1 -> run {
                (target as SplashActivity?)!!.finish()
            }
            else -> (target as Function0<*>).invoke()
        }
    }

    override fun onFailure(call: Call<Any?>, t: Throwable?) {
        // Any kind other than 0 posts an ERROR Resource with no data and the throwable's message,
        // or null when there is no throwable, to target.
        when (kind) {
            0 -> run {
                // Kind 0 logs under the sendChallenge tag and then reports a Failure update with
                // an Error type to the view model's sync repository, which must implement
                // AccountListUpdateHandler; a null throwable fails on the assertion.
                AppLogger.logger.error(t!!, "sendChallenge")
                val vm = target as ChallengeViewModel
                val event = AccountListUpdateEvent()
                event.updateType = AccountListUpdateEventUpdateType.Failure
                event.errorType = AccountListUpdateEventErrorType.Error
                val handler = vm.syncRepository as AccountListUpdateHandler
                handler.onAccountListUpdate(event)
            }
            else -> (target as CallLiveData).postValue(Resource<Any>(null, AuthorizeDeviceState.ERROR, t?.message))
        }
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>?) {
        when (kind) {
            0 -> {
            }
            else -> {
                // A null response posts nothing. A status of 400 or above counts as an error
                // carrying the HTTP status message; anything lower, for example 204, posts SUCCESS
                // with the body, which may itself be null.
                if (response != null) {
                    val liveData = target as CallLiveData
                    if (response.code() >= 400) {
                        liveData.postValue(Resource(data = null, status = AuthorizeDeviceState.ERROR, message = response.message()))
                    } else {
                        liveData.postValue(Resource(data = response.body(), status = AuthorizeDeviceState.SUCCESS, message = null))
                    }
                }
            }
        }
    }
}
