/*
 * Gives the secret-question line for settings by choosing between a defined and an undefined
 * resource string; a missing profile counts the same as a profile without a question.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.usecases

import app.dialog.ResourceProvider
import com.pelnenex.androlinxo.featurebase.R
import user.UserRepository

class GetSettingsSecretQuestionValue (
    val userRepository: UserRepository,
    val res: ResourceProvider
){

    fun get(): String {
        val userProfile = userRepository.userProfile
        val secretQuestion = userProfile?.secretQuestion
        return if (secretQuestion == null) {
            res.getString(R.string.settings_secret_question_undefined)
        } else {
            res.getString(R.string.settings_secret_question_defined)
        }
    }
}
