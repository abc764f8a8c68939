package userproperties

import app.user.settings.UserSession

/** Gives the settings tab the user's properties store, which it asks to load again. */
class RequestUserProperties(val userRepository: UserSession)
