package app.userrepo

import user.UserRepository

/**
 * A missing profile or email gives an empty string.
 */
class UnverifiedEmailReader(
    val userRepositoryInterface: UserRepository,
) {

    /**
     * Get not yet verified user email address.
     */
    val unverifiedEmail: String
        get() = userRepositoryInterface.userProfile?.unverifiedEmail ?: ""
}
