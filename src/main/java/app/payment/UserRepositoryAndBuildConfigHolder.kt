package app.payment

import user.UserRepository
import app.build.Marker

/**
 * Public pair of the user repository and build marker.
 */
class UserRepositoryAndBuildConfigHolder(
    val userRepositoryInterface: UserRepository,
    val buildConfigInterface: Marker
)
