package com.pelnenex.gwt.rpc.client.dto.user

import com.google.gson.annotations.SerializedName
import com.pelnenex.gwt.rpc.client.dto.EntityInfo

/**
 * The user's profile as the server sends it with the login, the device authorization and
 * GetUserProfileResult, and as UpdateUserProfileAction sends it back.
 */
class UserProfileInfo : EntityInfo() {
    @SerializedName("email")
    var email: String? = null

    /** The address waiting for confirmation, set while an email change is pending. */
    @SerializedName("unverifiedEmail")
    var unverifiedEmail: String? = null

    @SerializedName("emailVerified")
    var isEmailVerified: Boolean = false

    @SerializedName("firstName")
    var firstName: String? = null

    @SerializedName("lastName")
    var lastName: String? = null

    @SerializedName("xid")
    var xid: String? = null

    @SerializedName("secretQuestion")
    var secretQuestion: String? = null

    @SerializedName("sponsorCode")
    var sponsorCode: String? = null

    @SerializedName("sponsorUserDefined")
    var isSponsorUserDefined: Boolean = false

    @SerializedName("sponsoredCount")
    var sponsoredCount: Int = 0

    override fun toString(): String {
        return "UserProfileInfo{" + super.toString() + ", email=" + email + ", unverifiedEmail=" + unverifiedEmail + "}"
    }
}
