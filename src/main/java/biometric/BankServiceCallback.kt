package biometric

/**
 * An event of the bank service that the app's merged callback base (MiscUtils.onEvent) may hear;
 * the base ignores it unless a subclass overrides onEvent.
 */
interface BankServiceCallback
