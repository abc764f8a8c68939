package rating.holder

import account.GetBankConnections
import rating.RatingRepositoryInterface
import rating.RatingStore
import sessions.SessionsRepositoryInterface

/**
 * What the accounts tab reads to decide whether to propose the rating popup: the bank connections
 * (all synchronized), when the popup was last shown, the last user action that may lead to it, and
 * the number of sessions.
 */
class RatingDependencies(
    val getBankConnections: GetBankConnections,
    val ratingRepository: RatingRepositoryInterface,
    val ratingEventProvider: RatingStore,
    val sessionsRepository: SessionsRepositoryInterface
)
