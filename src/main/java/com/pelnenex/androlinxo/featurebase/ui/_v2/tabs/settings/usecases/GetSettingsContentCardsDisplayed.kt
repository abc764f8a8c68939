package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.usecases

import app.dialog.ResourceProvider
import app.user.settings.UserSession
import user.UserRepository

class GetSettingsContentCardsDisplayed (
    val userRepository: UserRepository,
    val res: ResourceProvider
){

    // Content cards are shown unless the user opted out with the flag set to "1"
    fun isActive(): Boolean {
        // A missing flags map, a missing key or any value other than "1" leaves the cards shown.
        return !(((userRepository as UserSession).properties.cache != null && userRepository.properties.cache!!.containsKey("pelnenex.contentcards.opt.out.long") && userRepository.properties.cache?.get(
                "pelnenex.contentcards.opt.out.long") == "1"));
    }
}
