package app.userrepo

import app.user.settings.UserSession

/**
 * Sends the activation e-mail again to [email] through the session's profile store (the
 * activation e-mail sender); true when the server accepted it.
 */
suspend fun UserRepositoryRef.sendActivationEmail(email: String?): Boolean =
    (userRepositoryInterface as UserSession).profileStore.sendActivationEmail(email)
