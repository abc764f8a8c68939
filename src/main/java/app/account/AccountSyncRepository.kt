package app.account

/**
 * The type of AlertPresenter's dataStore field, which the first commit injects but never reads: it
 * holds no members, as nothing calls any.
 */
class AccountSyncRepository
