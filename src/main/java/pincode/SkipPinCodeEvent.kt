package pincode

/** Asks the login view model to go on without the PIN screen, as a valid session (EventBus). */
class SkipPinCodeEvent
