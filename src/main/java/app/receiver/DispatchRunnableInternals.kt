/*
 * A Runnable whose run method picks one step by kind and casts target to the type that step needs,
 * so a target of another type fails with a ClassCastException. Kind 3 posts itself again on each
 * animation frame until its condition fails, and kinds 5 and 12 always end in a
 * NullPointerException. Kinds 6, 9, 10 and 11, and any unlisted value, fall to the else branch,
 * which disposes the TransferDestinationAccountsModule's disposable.
 */
package app.receiver

import feedback.ListBaseActivity

import android.os.SystemClock
import android.view.MotionEvent
import android.view.Window
import android.view.animation.AnimationUtils
import androidx.appcompat.view.menu.MenuBuilder
import androidx.biometric.FingerprintDialogFragment
import androidx.biometric.R
import androidx.core.widget.new_
import androidx.viewpager.widget.ViewPager
import api.ForumRequests
import api.SearchRequests
import app.billing2.BillingRequest
import app.billing2.BillingResults
import app.search.SearchAdapter
import app.search.SearchCallback
import com.uservoice.uservoicesdk.activity.ForumActivity
import common.Guards
import forum.ActivityCallback
import forum.ForumPage
import preferences.ConfigStore
import reactive.ExtendsHolder
import reactive.TransferDestinationAccountsModule
import ui.graphics.ExpandableDrawable

// Library internals that R8 had merged into DispatchRunnable: AppCompat's toolbar menu rebuild,
// biometric's fingerprint hint, androidx AutoScrollHelper and ViewDragHelper steps, ViewPager's
// scroll end, the billing client's disconnect, Kotlin's null guards, the UserVoice SDK copy's
// forum and search loads and RxJava's dispose helpers. Their obfuscated fields are not reachable in
// the served libraries and nothing in the program posts these kinds; this file stays out of the
// build (see README).
class DispatchRunnableInternals(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            16 -> {
                val activity = target as ListBaseActivity
                activity.listView.focusableViewAvailable(activity.listView)
            }
            // Pauses MenuBuilder change notifications while the menu is cleared and rebuilt, so
            // listeners see a single update; the finally block restarts them even if a callback
            // throws. A menu that is not a MenuBuilder is rebuilt without the pause.
            0 -> {
                val holder = target as TransferHolder
                val toolbarCallback = holder.windowCallback
                val menu = holder.currentMenu()
                val menuBuilder = menu as? MenuBuilder
                menuBuilder?.stopDispatchingItemsChanged()
                try {
                    menu.clear()

                    val builtMenu =
                        toolbarCallback.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu)
                        && toolbarCallback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)
                    // Because of &&, onPreparePanel is skipped when onCreatePanelMenu declines;
                    // either refusal clears the menu again, so no partly built items remain.
                    if (!builtMenu) {
                        menu.clear()
                    }
                } finally {
                    menuBuilder?.startDispatchingItemsChanged()
                }
            }
            1 -> {
                val drawable = target as ExpandableDrawable
                drawable.setExpanded(true)
                drawable.invalidateSelf()
            }
            2 -> {
                val target = target as FingerprintDialogFragment
                val context = target.context
                // A fragment without a context cannot look up the string, so nothing happens.
                if (context != null) {
                    target.I.C(1)
                    target.I.B(context.getString(R.string.fingerprint_dialog_touch_sensor))
                }
            }
            3 -> {
                val target = target as new_

                if (target.f) {
                    val edgeEffect = target.Code
                    // The first run after target.d is set gives B and C the current animation
                    // time, so the zero check on C below passes from then on.
                    if (target.d) {
                        target.d = false
                        edgeEffect.B =
                            AnimationUtils.currentAnimationTimeMillis()
                        edgeEffect.S = -1L
                        edgeEffect.C = edgeEffect.B
                        edgeEffect.F = 0.5f
                    }

                    // The step goes on while S is not positive, or the time is within S plus D,
                    // and target.C() holds. Otherwise target.f is cleared, and since only this
                    // branch posts again, the repeats stop.
                    if ((edgeEffect.S <= 0 ||
                            AnimationUtils.currentAnimationTimeMillis() <=
                            edgeEffect.S + edgeEffect.D) &&
                        target.C()
                    ) {
                        if (target.e) {
                            target.e = false

                            // Cancel the simulated touch sequence on the target view.
                            val now = SystemClock.uptimeMillis()
                            val cancelEvent = MotionEvent.obtain(
                                now,
                                now,
                                MotionEvent.ACTION_CANCEL,
                                0.0f,
                                0.0f,
                                0
                            )
                            target.I.onTouchEvent(cancelEvent)
                            // Returns the obtained event to MotionEvent's pool after it has been
                            // dispatched.
                            cancelEvent.recycle()
                        }

                        // Now figure out how far to scroll
                        if (edgeEffect.C == 0L) {
                            // Scroller was never started -- error.
                            throw RuntimeException(
                                "Cannot compute scroll delta before calling start()"
                            )
                        }
                        val deltaExecutionTime =
                            AnimationUtils.currentAnimationTimeMillis()
                        val interpolationPos = edgeEffect.Code(deltaExecutionTime)
                        // 4p(1 − p) is 0 at p = 0 and at p = 1, and peaks at 1 when p = 0.5; p =
                        // 0.25 gives 0.75.
                        val verticalDelta =
                            -4.0f * interpolationPos * interpolationPos +
                                4.0f * interpolationPos
                        val deltaTimeSinceScrollStart =
                            deltaExecutionTime - edgeEffect.C
                        // Storing this frame's time makes the next frame count only its own
                        // elapsed time.
                        edgeEffect.C = deltaExecutionTime

                        // Truncated toward zero. For example, 0.75, 20 ms and a Z of 2 give 30.
                        val amountToScroll = (verticalDelta *
                            deltaTimeSinceScrollStart *
                            edgeEffect.Z).toInt()

                        target.h.scrollListBy(amountToScroll)
                        target.I.postOnAnimation(this)
                    } else {
                        target.f = false
                    }
                }
            }
            4 -> (target as androidx.customview.widget.goto_).c(0)
            5 -> {
                Guards.requireNull(target)
                SystemClock.uptimeMillis()
                throw NullPointerException()
            }
            7 -> {
                val target = target as ViewPager
                target.setScrollState(ViewPager.SCROLL_STATE_IDLE)
                target.populate()
            }
            // Sets the connection state to 0, logs 24 and 6 with the disconnected result, then
            // passes that same result to handle.
            8 -> {
                val target = target as BillingRequest
                target.client.setConnectionState(0)
                val result = BillingResults.disconnectedResult
                target.client.logFailure(24, 6, result)
                target.handle(result)
            }
            12 -> throw NullPointerException((target as StringBuilder).toString())
            13 -> {
                // Only checks that the wrapped runnable holds a ForumActivity.
                (target as DispatchRunnable).target as ForumActivity
            }
            14 -> {
                val activity = target as ForumActivity
                ConfigStore.getInstance()
                val prefs = ConfigStore.getInstance().getPrefs(activity)
                ForumRequests.load(activity, prefs.schemaVersion, ActivityCallback(0, activity, activity))
                ConfigStore.getInstance()
            }
            15 -> (target as ForumPage).update()
            // isLoading is set and the adapter is refreshed before SearchRequests.search starts,
            // so it redraws with the flag already true.
            17 -> {
                val adapter = target as SearchAdapter
                adapter.isLoading = true
                adapter.notifyDataSetChanged()

                ConfigStore.getInstance().getPrefs(adapter.host)
                ConfigStore.getInstance()
                ConfigStore.getInstance()

                val host = adapter.host
                val callback = SearchCallback(adapter, host, 1)
                ConfigStore.getInstance().getPrefs(host)
                ConfigStore.getInstance().getPrefs(host)
                SearchRequests.search(
                    host,
                    0,
                    1,
                    callback
                )
            }
            18 -> {
                val holder = target as ExtendsHolder
                // The finally block still disposes when onComplete throws.
                try {
                    holder.emitter.onComplete()
                } finally {
                    holder.disposable.dispose()
                }
            }
            else -> (target as TransferDestinationAccountsModule).disposable.dispose()
        }
    }
}
