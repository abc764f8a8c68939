package pin

/**
 * Posted on the EventBus when the third wrong PIN in a row is entered; UnlockPresenter then logs
 * the user out.
 */
class TooManyRetriesEvent
