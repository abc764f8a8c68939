package app.userrepo

import com.pelnenex.gwt.rpc.client.dto.user.UserProfileInfo
import user.UserRepository

/**
 * Keeps the UserRepository given at construction in a read-only property; the payment screens read
 * the user's profile through it to know whether the e-mail is verified.
 */
class UserRepositoryInterfaceHolder(val userRepositoryInterface: UserRepository) {
    fun getUserProfile(): UserProfileInfo? = userRepositoryInterface.userProfile
}
