/*
 * Reacts to lifecycle events of an observed owner in one of four ways chosen by `code`, casting
 * `target` and `argument` to the types that branch expects. Code 0 binds a back dispatcher on
 * ON_CREATE, code 1 removes a menu provider on ON_DESTROY, code 2 pauses or resumes a queue as the
 * owner's state crosses a threshold, and any other code marks a navigation entry complete. A
 * mismatched code and argument type fails with ClassCastException only when an event arrives, not
 * when the observer is built.
 */
package app.callbacks

import android.window.OnBackInvokedDispatcher
import androidx.core.view.MenuHostHelper
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import fragmentnav.FragmentScreenNavigator
import java.util.Objects
import jobs.DeleteUserFragmentHolder
import navigation.NavigationEntry

class LifecycleEventHandler(val code: Int, val target: Any?, val argument: Any?) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val i = this.code
        val obj = this.argument
        val obj2 = this.target
        when (i) {
            0 -> {
                val volatileToken = obj2 as VolatileToken
                val hostActivity = obj as HostActivity
                // Only ON_CREATE acts here: the dispatcher is fetched from the activity and stored
                // on the token, then the token's current callbacksEnabled value is applied again
                // now that a dispatcher is held.
                if (event == Lifecycle.Event.ON_CREATE) {
                    val dispatcher: OnBackInvokedDispatcher = AdditionalInformationAction.dispatcherOf(hostActivity)
                    volatileToken.viewState = dispatcher
                    volatileToken.updateRegistration(volatileToken.callbacksEnabled)
                    return
                }
                return
            }
            1 -> {
                val menuHelper = obj2 as MenuHostHelper
                val provider = obj as MenuProvider
                if (event == Lifecycle.Event.ON_DESTROY) {
                    menuHelper.removeMenuProvider(provider)
                    return
                }
                return
            }
            2 -> {
                val controller = obj2 as androidx.lifecycle.public_
                val parentJob = obj as DeleteUserFragmentHolder
                // The destroyed check runs first, so a destroyed owner cancels the job and calls
                // controller.Code() and never reaches the comparison against controller.V below.
                if ((source.lifecycle as LifecycleRegistry).currentState == Lifecycle.State.DESTROYED) {
                    parentJob.cancel(null)
                    controller.Code()
                    return
                }
                val lifecycle = source.lifecycle as LifecycleRegistry
                val currentState = lifecycle.currentState
                val minState = controller.V
                val compareTo = currentState.compareTo(minState)
                val queue = controller.I
                // At or above controller.V with queue.Code set, the flag is cleared and
                // queue.Code() runs, but a set queue.V throws instead; below controller.V the flag
                // is only set, so a later event at or above the threshold triggers the call.
                if (compareTo >= 0) {
                    if (queue.Code) {
                        if (queue.V) {
                            throw IllegalStateException("Cannot resume a finished dispatcher")
                        }
                        queue.Code = false
                        queue.Code()
                        return
                    }
                    return
                }
                queue.Code = true
                return
            }
            else -> {
                val navigator = obj2 as FragmentScreenNavigator
                val entry = obj as NavigationEntry
                // ON_RESUME completes the entry only while it is still in the in-progress list;
                // ON_DESTROY completes it without that check, so an entry still pending when its
                // owner is destroyed is also completed.
                if (event == Lifecycle.Event.ON_RESUME && (navigator.navigatorState().inProgress.flow.value as List<*>).contains(entry)) {
                    if (FragmentScreenNavigator.isLoggingEnabled()) {
                        Objects.toString(entry)
                        Objects.toString(source)
                    }
                    navigator.navigatorState().markComplete(entry)
                }
                if (event == Lifecycle.Event.ON_DESTROY) {
                    if (FragmentScreenNavigator.isLoggingEnabled()) {
                        Objects.toString(entry)
                        Objects.toString(source)
                    }
                    navigator.navigatorState().markComplete(entry)
                    return
                }
                return
            }
        }
    }
}
