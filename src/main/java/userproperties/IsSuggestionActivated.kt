package userproperties

import app.user.settings.UserSession

/** Whether the toolbox suggestions are on: the settings switch stores "1" or "0" under pelnenex.toolbox.opt.out.long. */
class IsSuggestionActivated(val userRepository: UserSession) {
    operator fun invoke(): Boolean = userRepository.properties.getProperty("pelnenex.toolbox.opt.out.long") != "0"
}
