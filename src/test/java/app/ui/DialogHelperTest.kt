/*
 * Shows dialogs with DialogHelper.showDialog on a Robolectric activity, takes the latest one from
 * ShadowAlertDialog and taps its buttons. The checks cover button order, the index a listener
 * receives and whether the dialog closes on a tap. A null activity yields null.
 */
package app.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.view.ViewGroup
import android.widget.Button
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class DialogHelperTest {

    /**
     * Walks the decor view depth-first and collects Buttons in layout order; buttons with empty
     * text are left out.
     */
    private fun buttonsOf(dialog: AlertDialog): List<Button> {
        val found = ArrayList<Button>()
        fun walk(group: ViewGroup) {
            for (i in 0 until group.childCount) {
                val child = group.getChildAt(i)
                if (child is Button && child.text.isNotEmpty()) found.add(child)
                if (child is ViewGroup) walk(child)
            }
        }
        walk(dialog.window!!.decorView as ViewGroup)
        return found
    }

    @Test
    fun aTapRunsThatButtonsActionWithItsIndexAndCloses() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var tapped = -1
        // Cancel has no listener, and Delete's listener records the which argument it is given.
        DialogHelper.showDialog(
            activity, "Delete", "Delete this alert?", listOf(
                DialogButton("Cancel", null, null),
                DialogButton("Delete", null, DialogInterface.OnClickListener { _, which -> tapped = which })
            )
        )
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        val buttons = buttonsOf(dialog)
        assertEquals(listOf("Cancel", "Delete"), buttons.map { it.text.toString() })

        buttons[1].performClick()

        // which is the button's position in the list given, 1 for the second, not one of
        // AlertDialog's negative BUTTON_ constants.
        assertEquals(1, tapped)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun noActivityShowsNothing() {
        // This call passes no title; with a null activity showDialog returns null and shows
        // nothing.
        assertNull(DialogHelper.showDialog(null, "message", listOf(DialogButton("Ok", null, null))))
    }
}
