/*
 * Reports whether the secure-flag setting is on: true only when the session's property cache
 * exists and maps its secure-flag key to exactly "1".
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.usecases

import app.dialog.ResourceProvider
import app.user.settings.UserSession
import user.UserRepository

class GetSettingsFlagSecureDisplayed (
    val userRepository: UserRepository,
    val res: ResourceProvider
){

    fun isActive(): Boolean {
        val flags = (userRepository as UserSession).properties.cache
        return flags != null && flags.containsKey("pelnenex.flag.secure.long") && flags.get(
                "pelnenex.flag.secure.long"
        ) == "1"
    }
}
