/*
 * Holds an ActionCardsRepositoryInterface and defines no behaviour of its own.
 */
package app.actioncards

import app.factory.ActionCardsRepositoryInterface

class ActionCardsSource(
    val actionCardsRepositoryInterface: ActionCardsRepositoryInterface
)
