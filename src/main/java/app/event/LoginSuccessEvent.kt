package app.event

/**
 * Posted on the default EventBus once a device has signed in (after sign-up or sign-in).
 */
class LoginSuccessEvent
