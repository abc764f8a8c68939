package app.actioncards

import app.cards.ActionCardsRepositoryInterface
import app.provider.Flag

/**
 * Holds the action cards repository together with a Flag dependency.
 */
class ActionCardsProvider(
    val actionCardsRepositoryInterface: ActionCardsRepositoryInterface,
    val providerRepositoryInterface: Flag
)
