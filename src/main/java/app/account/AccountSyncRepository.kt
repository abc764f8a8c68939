package app.account

/**
 * The type of AlertPresenter's dataStore field, which is injected but never read: it holds no
 * members, as nothing calls any.
 */
class AccountSyncRepository
