package app.notification

/**
 * The type of AlertPresenter's featureFlags field, which AlertPresenter injects but never reads:
 * it holds no members, as nothing calls any.
 */
class PopupNotification
