package synchro

/**
 * Posted on the EventBus when a synchronisation of all the account groups starts: the accounts
 * tab reloads its items.
 */
class SynchroStartedEvent
