/*
 * Runs one deferred call chosen by an integer kind, casting the three captured values to the types
 * that branch needs. Kinds 0 to 11 each have their own branch, and any other value, including a
 * negative one, falls through to the UriResolver call. Most branches pass the values to a static
 * method, while kind 0 loads configuration on the given executor and reports failures to a
 * callback. The values passed in must match the kind's types, or that branch's cast fails when
 * run() executes.
 */
package app.dispatch

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.ListView
import androidx.fragment.app.g0_2
import androidx.fragment.app.n0_2
import androidx.fragment.app.try_
import androidx.fragment.app.z0_2
import app.binding.ActionListBinding
import com.appsflyer.internal.AFb1vSDK
import com.appsflyer.internal.AFd1fSDK
import com.appsflyer.internal.AFi1kSDK
import com.appsflyer.internal.AFi1pSDK
import com.braze.events.FeedUpdatedEvent
import com.braze.ui.BrazeFeedFragment
import com.braze.ui.BrazeXamarinFormsFeedFragment
import com.braze.ui.inappmessage.views.InAppMessageImmersiveBaseView
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.pelnenex.androlinxo.featurebase.ui.order.beneficiaries.OrderManageBeneficiariesFragment
import com.pelnenex.androlinxo.featurebase.ui.order.beneficiaries.State
import e.while_
import app.dispatch.goto_
import app.dispatch.throws_
import zendesk.classic.messaging.UriResolver
import zendesk.core.Callback
import java.util.concurrent.ThreadPoolExecutor

/**
 * Runs one of several deferred callbacks, selected by [kind], with up to three captured values.
 */
class CallbackRunner(val first: Any?, val kind: Int, val second: Any?, val third: Any?) : Runnable {

    /**
     * This is needed because the casts to Map<String, String>, List<Any> and Callback<Any> cannot
     * be checked at runtime due to generic erasure.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                val backgroundLoader = first as while_
                val loaderCallback = second as n3.do_
                val executor = third as ThreadPoolExecutor
                try {
                    val config: goto_? = sj.do_.S(backgroundLoader.Code)
                    // Throwing here lands in the catch below, so a missing provider is reported to
                    // the callback like any other failure.
                    if (config == null) {
                        throw RuntimeException("EmojiCompat font provider not available on this device.")
                    }
                    val metadataLoader = config.Code as throws_
                    // The executor is assigned while holding the monitor of metadataLoader.Z, so
                    // other code synchronizing on that same object sees a consistent value.
                    synchronized(metadataLoader.Z) {
                        metadataLoader.C = executor
                    }
                    config.Code.Code(i0.super_(loaderCallback, executor))
                } catch (throwable: Throwable) {
                    // Any failure is handed to the callback and the executor is shut down, so it
                    // accepts no further tasks.
                    loaderCallback.s(throwable)
                    executor.shutdown()
                }
            }
            1 -> {
                val container = first as ViewGroup
                val view = second as View?
                val effect = third as try_
                // endViewTransition releases a view that the container was keeping during an
                // animation, and it runs before the effect is passed on.
                container.endViewTransition(view)
                effect.I.Code.I(effect)
            }
            2 -> {
                val lastIn = first as z0_2
                val firstOut = second as z0_2
                val effect = third as androidx.fragment.app.super_
                val inFragment = lastIn.I
                val outFragment = firstOut.I
                val isPop = effect.e
                val sharedElements = effect.d
                val transitionImpl = g0_2.Code
                // On a pop, the outgoing fragment's enter transition callback is read; otherwise,
                // the incoming fragment's is read.
                if (isPop) {
                    outFragment.enterTransitionCallback
                } else {
                    inFragment.enterTransitionCallback
                }
            }
            3 -> {
                val view = second as View?
                val rect = third as Rect
                n0_2.L(rect, view)
            }
            // Kinds 4 to 10 and the else branch cast every value to a nullable type, so nulls
            // reach the called method rather than failing at the cast.
            4 -> AFb1vSDK.Code(first as AFb1vSDK?, second as Context?, third as Intent?)
            5 -> AFd1fSDK.V(first as AFd1fSDK?, second as Throwable?, third as String?)
            6 -> AFi1kSDK.V(first as AFi1kSDK?, second as AFi1pSDK?, third as Runnable?)
            // The list view from third is passed first, then the event, then the fragment, and
            // kind 8 uses the same order.
            7 -> {
                val fragment = first as BrazeFeedFragment?
                val event = second as FeedUpdatedEvent?
                BrazeFeedFragment.d(third as ListView?, event, fragment)
            }
            8 -> {
                val fragment = first as BrazeXamarinFormsFeedFragment?
                val event = second as FeedUpdatedEvent?
                BrazeXamarinFormsFeedFragment.Z(third as ListView?, event, fragment)
            }
            9 -> InAppMessageImmersiveBaseView.Code(first as View?, second as InAppMessageImmersiveBaseView?, third as ViewParent?)
            10 -> CrashlyticsCore.I(first as CrashlyticsCore?, second as Throwable?, third as Map<String, String>?)
            // The binding from third is passed before the state from second.
            11 -> {
                val fragment = first as OrderManageBeneficiariesFragment
                val state = second as State
                OrderManageBeneficiariesFragment.renderState(fragment, third as ActionListBinding, state)
            }
            else -> UriResolver.Code(first as UriResolver?, second as List<Any>?, third as Callback<Any>?)
        }
    }
}
