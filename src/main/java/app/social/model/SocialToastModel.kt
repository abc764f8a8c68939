package app.social.model

import app.account.calc.MiscUtils

/**
 * Holds only a state; the toast carries no other data.
 */
data class SocialToastModel(
    val state: MiscUtils
)
