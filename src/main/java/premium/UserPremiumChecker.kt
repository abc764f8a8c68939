package premium

import user.UserRepository

/**
 * Whether the user is premium: the user holds a deal, as the server sent it with the profile and
 * its deal updates (the subscription screen reads the same rule). Screens that show the premium
 * features or their premium dialog ask it.
 */
class UserPremiumChecker(private val userRepository: UserRepository) {

    fun isPremium(): Boolean = userRepository.deal != null

    operator fun invoke(): Boolean = isPremium()
}
