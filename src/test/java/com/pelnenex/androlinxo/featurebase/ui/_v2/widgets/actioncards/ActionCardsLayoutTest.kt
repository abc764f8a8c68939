/*
 * Puts an ActionCardsLayout into a bare Robolectric activity and fills it with a CompleteMessage
 * card and an add-connection card. It checks each card's title, then clicks each card's root. The
 * callbacks object appends what every callback receives to events, so one list comparison checks
 * both the routing and the order of the taps.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards

import addaccount.ActionCardAddConnectionItem
import addaccount.AddAccountParams
import additionalinfo.messages.CompleteMessage
import additionalinfo.model.ActionCardDetails
import additionalinfo.model.ActionSource
import additionalinfo.model.AdditionalInfoStyle
import additionalinfo.model.RefreshAction
import android.app.Activity
import android.text.SpannedString
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import connection.TrackingInfo
import com.pelnenex.androlinxo.featurebase.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The action cards row: each card shows its message and a tap reaches the card's own callback. */
@RunWith(RobolectricTestRunner::class)
class ActionCardsLayoutTest {

    /**
     * Holds callback arguments and markers in call order; it is shared by the callbacks below and
     * the final assertion.
     */
    private val events = mutableListOf<Any>()

    private val callbacks = object : ActionCardsLayoutInterface {
        override fun onAddConnectionClicked() { events += "addConnection" }
        override fun onAddAccountClicked(addAccountParams: AddAccountParams) { events += addAccountParams }
        // Records nothing and answers null.
        override fun onAddAccountClosed(addAccountParams: AddAccountParams): Int? = null
        override fun onAdditionalInformationClicked(additionalInformationAction: ActionCardDetails) { events += additionalInformationAction }
    }

    @Test
    fun cardsShowTheirMessageAndTapsReachTheirCallback() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val layout = ActionCardsLayout(activity, null)
        activity.setContentView(layout)
        // The same instance is expected in events, so the assertion proves that the card hands its
        // own action to the callback.
        val refresh = RefreshAction("connection-1", TrackingInfo(ActionSource.AN, null, "label"))
        // Children follow this list's order, which is why index 0 is the complete card and index 1
        // the add-connection card.
        layout.set(
            listOf(CompleteMessage(AdditionalInfoStyle.STYLE_2, SpannedString("Reconnect your bank"), refresh), ActionCardAddConnectionItem()),
            callbacks
        )
        // Measures and lays out the row at a fixed 2000 by 400 pixels so its children have bounds
        // before their texts are read and they are clicked.
        layout.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        layout.layout(0, 0, 2000, 400)

        val complete = layout.getChildAt(0)
        val addConnection = layout.getChildAt(1)
        assertEquals("Reconnect your bank", complete.findViewById<TextView>(R.id.titleText).text.toString())
        // The add-connection card has no message of its own and shows the app's fixed string.
        assertEquals(activity.getString(R.string.action_cards_message_add_connection),
            addConnection.findViewById<TextView>(R.id.titleText).text.toString())

        // The card's clickable root is the header layout that each ActionCardLayout inflates into itself.
        (complete as ViewGroup).getChildAt(0).performClick()
        (addConnection as ViewGroup).getChildAt(0).performClick()
        // The complete card's click delivers its action object, and the add-connection card's
        // click adds its marker after it.
        assertEquals(listOf<Any>(refresh, "addConnection"), events)
    }
}
