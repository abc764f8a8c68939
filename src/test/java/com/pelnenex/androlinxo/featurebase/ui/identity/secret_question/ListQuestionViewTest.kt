/*
 * Builds a ListQuestionView on the Robolectric application, calls setQuestion, and reads back
 * which choice is checked, whether the free field is visible, and the question property.
 */
package com.pelnenex.androlinxo.featurebase.ui.identity.secret_question

import android.view.View
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The secret-question picker: a fixed choice, a question of the user's own, or none. */
@RunWith(RobolectricTestRunner::class)
class ListQuestionViewTest {

    private val view = ListQuestionView(RuntimeEnvironment.getApplication())

    @Test
    fun aFixedLabelSelectsItsChoiceAndOtherTextTheFreeField() {
        // Passing choice 2's own label must select that choice, and the question property must
        // then return the same label.
        view.setQuestion(view.rbQuestion2.text.toString())
        assertTrue(view.rbQuestion2.isChecked)
        assertEquals(view.rbQuestion2.text.toString(), view.question)

        view.setQuestion("Colour of my first car?")
        // Text that matches no fixed label selects rbQuestion5 and shows etQuestion, and the
        // question property returns that text.
        assertTrue(view.rbQuestion5.isChecked)
        assertEquals(View.VISIBLE, view.etQuestion.visibility)
        assertEquals("Colour of my first car?", view.question)
    }

    @Test
    fun noQuestionLeavesNothingChosen() {
        // An empty question leaves the question empty and keeps the free field hidden.
        view.setQuestion("")
        assertEquals("", view.question)
        assertEquals(View.GONE, view.etQuestion.visibility)
    }
}
