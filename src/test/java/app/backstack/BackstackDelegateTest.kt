/*
 * Drives the backstack of a BackstackDelegate with three step keys. A Screen listener records each
 * key list shown and its direction: 0 for the initial state, 1 forward, -1 back. The first test
 * walks forward, back and clear on a delegate with no activity. The second attaches an activity to
 * show that changes made while it is paused wait until it resumes. It also shows that a delegate
 * given a retained NonConfigurationHolder reuses that very stack.
 */
package app.backstack

import android.app.Activity
import app.fragment.FragmentKey
import app.fragment.KeyedFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The step history a login-process activity runs on, as its delegate builds and keeps it. */
@RunWith(RobolectricTestRunner::class)
class BackstackDelegateTest {

    /**
     * Only the tag matters here, since Screen reads fragmentTag and never calls createFragment.
     */
    private class StepKey(tag: String) : FragmentKey(tag) {
        override fun createFragment() = KeyedFragment()
    }

    /** Shows each change at once, as the activity's fragment applier does. */
    private class Screen : StateChangeListener {
        /**
         * Each entry pairs the tags of the new stack with the direction of the change.
         */
        val shown = ArrayList<Pair<List<String>, Int>>()
        override fun handleStateChange(stateChange: StateChange, completionCallback: StateChangeCallback) {
            shown.add(stateChange.newKeys.map { it.fragmentTag } to stateChange.direction)
            // Completing the change at once lets each goTo be shown before the next one starts.
            completionCallback.completeStateChange()
        }
    }

    private val slideshow = StepKey("slideshow")
    private val email = StepKey("email")
    private val password = StepKey("password")

    @Test
    fun stepsGoForwardBackToAKeptStepAndNotBelowTheFirst() {
        val delegate = BackstackDelegate()
        // The second argument is the retained holder, as the second test shows. With both first
        // arguments null, the stack starts from slideshow.
        delegate.onCreate(null, null, KeyList.of(slideshow))
        val screen = Screen()
        // Setting the listener shows the initial stack right away, which is the first entry, with
        // direction 0.
        delegate.backstack.setStateChangeListener(screen)
        val backstack = delegate.backstack

        backstack.goTo(email)
        backstack.goTo(password)
        // Going to email while it is already kept pops back to it. This is recorded as a backward
        // change, not a new entry.
        backstack.goTo(email)
        assertTrue(backstack.goBack())
        // At the first step goBack returns false and shows nothing.
        assertFalse(backstack.goBack())
        backstack.goTo(email)
        backstack.goTo(password)
        // clearBackstack keeps only the first step and shows it as going back.
        backstack.clearBackstack()

        assertEquals(listOf(
                listOf("slideshow") to 0,
                listOf("slideshow", "email") to 1,
                listOf("slideshow", "email", "password") to 1,
                listOf("slideshow", "email") to -1,
                listOf("slideshow") to -1,
                listOf("slideshow", "email") to 1,
                listOf("slideshow", "email", "password") to 1,
                listOf("slideshow") to -1), screen.shown)
    }

    @Test
    fun changesWaitWhileTheActivityIsPausedAndARetainedStackIsKept() {
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        val delegate = BackstackDelegate()
        delegate.onCreate(null, null, KeyList.of(slideshow))
        // Once attached, the backstack's changes follow the activity's pause and resume.
        delegate.attachTo(controller.get())
        val screen = Screen()
        delegate.backstack.setStateChangeListener(screen)

        controller.pause()
        // While paused, the change waits, so only the initial entry has been shown.
        delegate.backstack.goTo(email)
        assertEquals(1, screen.shown.size)
        controller.resume()
        assertEquals(listOf("slideshow", "email") to 1, screen.shown.last())

        // After a configuration change the new activity takes the retained stack, not its
        // fallback, and is not shown the history again.
        val retained = NonConfigurationHolder().apply { backstack = delegate.backstack }
        val next = BackstackDelegate()
        next.onCreate(null, retained, KeyList.of(password))
        // The very same backstack instance is reused, not a new one.
        assertSame(delegate.backstack, next.backstack)
        val nextScreen = Screen()
        next.backstack.setStateChangeListener(nextScreen)
        assertTrue(nextScreen.shown.isEmpty())
        // The retained history still holds email, so going back succeeds and shows slideshow
        // alone.
        assertTrue(next.backstack.goBack())
        assertEquals(listOf(listOf("slideshow") to -1), nextScreen.shown)
    }
}
