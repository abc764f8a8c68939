/*
 * Handles content card clicks by recording the click with Braze and routing the card through
 * CardUrlHandler with the shared dynamic data service; dismissals do nothing.
 */
package app.braze

import android.content.Context
import app.account.label.CardUrlHandler
import com.braze.models.cards.Card
import com.braze.ui.actions.IAction
import com.braze.ui.contentcards.listeners.IContentCardsActionListener

class ContentCardActionListener(val appServices: AppServices) : IContentCardsActionListener {

    override fun onContentCardDismissed(context: Context, card: Card) {
    }

    override fun onContentCardClicked(context: Context, card: Card, action: IAction?): Boolean {
        card.logClick()
        CardUrlHandler.handle(card, context, appServices.dynamicDataService)
        // Returning true marks the click as handled, so Braze does not run the card's own action.
        return true
    }
}
