/*
 * Picks the email line for settings: a fixed resource string while the profile holds an unverified
 * email, otherwise the stored email, or null when that email is empty.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.usecases

import app.dialog.ResourceProvider
import com.pelnenex.androlinxo.featurebase.R
import user.UserRepository

class GetSettingsEmailValueText (
    val userRepository: UserRepository,
    val res: ResourceProvider
){

    fun get(): String? {
        val userProfile = userRepository.userProfile
        return if (userProfile?.unverifiedEmail != null) {
            res.getString(R.string.settings_verified_email)
        } else if ((userRepository).email.length > 0) {
            userRepository.email
        } else {
            null
        }
    }
}
