/*
 * Decides whether the secure window flag should be added, using the secure-flag key that
 * GetSettingsFlagSecureDisplayed also reads; performNow either writes preferences in a development
 * branch or checks the session's property cache.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.usecases

import app.user.settings.UserSession
import observers.Observer
import observers.SharedPreferencesStore
import user.UserRepository

class IsAddFlagSecure (
    val userRepositoryInterface: UserRepository,
    val preferences: Observer
){

    private fun isDevelopmentApp(): Boolean {
        return (preferences as SharedPreferencesStore).getBoolean("disableScreenshot", true) && !"androidProd".contains("Prod");
    }

    // Returns true when the secure flag should be added, i.e. the user has not set the flag preference
    fun performNow(): Boolean {
        var ret = false
        // This branch sets disableScreenshot to false, so later calls skip it, and stores "1"
        // under the flag key; it returns false.
        if (isDevelopmentApp()) {
            (preferences as SharedPreferencesStore).putBoolean("disableScreenshot", false);
            (userRepositoryInterface as UserSession).setPreference("pelnenex.flag.secure.long", "1");
        } else {
            var userFlags = (userRepositoryInterface as UserSession).properties.cache
            if (userFlags == null || !userFlags.containsKey("pelnenex.flag.secure.long")) {
                ret = true;
            }
        }
        return ret;
    }
}
