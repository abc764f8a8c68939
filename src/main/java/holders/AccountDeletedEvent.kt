package holders

/** An EventBus event: a bank account was deleted; AlertsManager reloads the alerts. */
class AccountDeletedEvent
