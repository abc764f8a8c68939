/*
 * Shows snackbars through SnackbarUtils.showWithDefaults on Robolectric activities and inspects
 * the CustomSnackbarView inside each returned bar. The checks cover the text, card colour, icon,
 * button and progress bar for a given type and ending. A bar is returned only when the activity
 * has content set; without content the call returns null.
 */
package app.snackbar

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.components.snacky.CustomSnackbarView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SnackbarUtilsTest {

    private fun activityWithContent(): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Setting a FrameLayout as content is what lets showWithDefaults return a bar; the last
        // test omits it and gets null.
        activity.setContentView(FrameLayout(activity))
        return activity
    }

    /**
     * The bar's view is treated as a ViewGroup and only its direct children are searched; single()
     * fails unless exactly one of them is a CustomSnackbarView.
     */
    private fun contentOf(bar: CustomSnackbar): CustomSnackbarView =
        (bar.view as ViewGroup).let { root -> (0 until root.childCount).map { root.getChildAt(it) } }.filterIsInstance<CustomSnackbarView>().single()

    @Test
    fun aMessageShowsItsTextInItsTypesColours() {
        val activity = activityWithContent()

        val bar = SnackbarUtils.showWithDefaults(activity, "Transfer sent", SnackbarType.SUCCESS)!!
        val binding = contentOf(bar).binding

        assertEquals("Transfer sent", binding.textView.text.toString())
        // SUCCESS colours the card with primaryPositive and shows iconTwo, while the button stays
        // GONE when no button is asked for.
        assertEquals(ContextCompat.getColor(activity, R.color.primaryPositive), binding.cardContainer.canvasColor)
        assertEquals(View.VISIBLE, binding.iconTwo.visibility)
        assertEquals(View.GONE, binding.button.visibility)
    }

    @Test
    fun aButtonWithoutAListenerIsLeftOutAndAProgressEndShowsTheBar() {
        val activity = activityWithContent()

        // A BUTTON ending with a null listener keeps the button GONE even though buttonText is
        // given.
        val withoutListener = contentOf(SnackbarUtils.showWithDefaults(activity, "Undo?", SnackbarType.INFO,
            endingType = ChallengeState.BUTTON, buttonText = "Undo", buttonListener = null)!!).binding
        assertEquals(View.GONE, withoutListener.button.visibility)

        // An ACTIVITY ending shows the progress bar, and withIcon = false hides iconTwo.
        val syncing = contentOf(SnackbarUtils.showWithDefaults(activity, "Syncing", SnackbarType.DEFAULT,
            withIcon = false, endingType = ChallengeState.ACTIVITY)!!).binding
        assertEquals(View.VISIBLE, syncing.progressBar.visibility)
        assertEquals(View.GONE, syncing.iconTwo.visibility)
    }

    @Test
    fun anActivityWithoutContentGetsNoSnackbar() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        assertNull(SnackbarUtils.showWithDefaults(activity, "Nothing to attach to"))
    }
}
