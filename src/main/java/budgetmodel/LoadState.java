package budgetmodel;

/**
 * A DataModel starts in Idle, and setState broadcasts each transition.
 */
public enum LoadState {
    Idle,
    Loading,
    Error,
    /** The upcoming-transaction manager is searching the upcoming transactions. */
    Finding;

    LoadState() {
    }
}
