package app.userrepo

import app.user.settings.UserSession

/**
 * The getter casts the repository to UserSession, so it throws if it isn't one; a missing profile
 * or email gives an empty string.
 */
class UnverifiedEmailReader(
    val userRepositoryInterface: UserRepository,
) {

    /**
     * Get not yet verified user email address.
     */
    val unverifiedEmail: String
        get() = (userRepositoryInterface as UserSession).userProfile?.unverifiedEmail ?: ""
}
