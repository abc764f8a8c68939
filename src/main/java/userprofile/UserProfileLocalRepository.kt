package userprofile

import com.pelnenex.gwt.rpc.client.dto.user.UserProfileInfo

/** The signed-in user's profile as the server last sent it (login, device authorization, profile events). */
class UserProfileLocalRepository {
    var userProfile: UserProfileInfo? = null
}
