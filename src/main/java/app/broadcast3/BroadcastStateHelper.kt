package app.broadcast3

/**
 * The type of TransactionListPresenter's stateHelper field, which the presenter declares but
 * never sets or reads: it holds no members, as nothing calls any.
 */
class BroadcastStateHelper
