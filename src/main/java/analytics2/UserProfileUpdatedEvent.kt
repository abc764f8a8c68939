package analytics2

/**
 * Posted on the EventBus when the user's profile was fetched again (UserSession.fetchUserProfile):
 * the subscription screen reloads what it shows of the user.
 */
class UserProfileUpdatedEvent
