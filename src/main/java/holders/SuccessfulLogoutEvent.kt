package holders

/** Posted on the EventBus when the user logs out (Session.updateLoginState); AlertsManager drops the alerts. */
class SuccessfulLogoutEvent
