/*
 * Bundles the user repository with a build marker. Permission checks go straight to the user
 * repository.
 */
package app.payment

import user.UserRepository
import app.build.Marker
import com.pelnenex.data.shared.client.permissions.Feature

class UserRepositoryAndBuildConfigHolder(
    val userRepositoryInterface: UserRepository,
    val buildConfigInterface: Marker
) {
    fun hasPermission(feature: Feature): Boolean = userRepositoryInterface.hasPermission(feature)
}
