package app.actioncards

import app.actioncard.ActionCardData
import app.factory.ActionCardsRepositoryInterface
import app.provider.Flag
import com.google.gson.Gson

/**
 * Holds the action cards repository together with a Flag dependency.
 */
class ActionCardsProvider(
    val actionCardsRepositoryInterface: ActionCardsRepositoryInterface,
    val providerRepositoryInterface: Flag
) {
    /** Whether the user closed the add-account card of this bank and channel mode. */
    fun hasHiddenActionCard(providerId: String, channelMode: String): Boolean =
        actionCardsRepositoryInterface.preferences.getStringSet("hiddenProviders", emptySet())
            .orEmpty().contains(Gson().toJson(ActionCardData(providerId, channelMode)))
}
