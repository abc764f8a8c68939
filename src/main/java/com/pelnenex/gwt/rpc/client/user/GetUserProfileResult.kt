/*
 * Reply to a GetUserProfileAction, holding profile details, the last connection date, the session
 * timeout and an admin flag. Every field may be null, and userInfo is sent under the JSON name
 * "userProfileInfo".
 */
package com.pelnenex.gwt.rpc.client.user

import com.google.gson.annotations.SerializedName
import com.pelnenex.gwt.dispatch.shared.AbstractSecuredResult
import com.pelnenex.gwt.rpc.client.dto.user.UserProfileInfo
import java.util.Date

data class GetUserProfileResult(
    @SerializedName("userProfileInfo") var userInfo: UserProfileInfo?,
    @SerializedName("lastConnection") var lastConnection: Date?,

    /**
     * Current session timeout.
     */
    @SerializedName("sessionTimeout") var sessionTimeout: Int?,

    /**
     * Admin user session
     */
    @SerializedName("adminSession") var adminSession: Boolean?
) : AbstractSecuredResult() {
}
