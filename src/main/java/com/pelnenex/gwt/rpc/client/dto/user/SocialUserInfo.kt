/*
 * Holds a user's account on an outside provider, with provider and user ids, profile details,
 * secret, access and refresh tokens, expiry and rank.
 */
package com.pelnenex.gwt.rpc.client.dto.user

import com.google.gson.annotations.SerializedName
import com.pelnenex.gwt.rpc.client.dto.EntityInfo

/**
 * Every field but rank is nullable; rank is a non-null Int that defaults to zero when not set.
 */
data class SocialUserInfo(
    @SerializedName("expireTime")
    var expireTime: Long?,

    @SerializedName("providerUserId")
    var providerUserId: String?,

    @SerializedName("providerId")
    var providerId: String?,

    @SerializedName("secret")
    var secret: String?,

    @SerializedName("displayName")
    var displayName: String?,

    @SerializedName("profileUrl")
    var profileUrl: String?,

    @SerializedName("imageUrl")
    var imageUrl: String?,

    @SerializedName("accessToken")
    var accessToken: String?,

    @SerializedName("refreshToken")
    var refreshToken: String?,

    @SerializedName("rank")
    var rank: Int = 0
): EntityInfo()
