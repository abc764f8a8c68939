package holders

/** Posted on the EventBus when the user logs in (Session.updateLoginState); AlertsManager reloads the alerts. */
class SuccessfulLoginEvent
