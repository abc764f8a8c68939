package authevents

/** Posted on the EventBus once a logout has cleared the user's data (LoginViewModel.logout). */
class LogoutSucceededEvent
