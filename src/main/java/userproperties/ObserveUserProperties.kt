package userproperties

import app.user.settings.UserSession

/** Gives the settings tab the user's properties store, whose updates it follows. */
class ObserveUserProperties(val userRepository: UserSession)
