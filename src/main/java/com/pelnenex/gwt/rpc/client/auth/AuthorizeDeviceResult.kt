/*
 * Holds the server's answer to a device authorization as a Gson-mapped data class. Each property
 * is bound to a fixed JSON key through @SerializedName. Renaming a Kotlin property therefore
 * leaves the wire format unchanged, but editing a key string breaks clients that read or write
 * that key. Implementing the dispatch Result type lets an action return it.
 */
package com.pelnenex.gwt.rpc.client.auth

import com.google.gson.annotations.SerializedName
import com.pelnenex.data.shared.client.auth.AuthStatus
import com.pelnenex.gwt.rpc.client.dto.device.AppInfo
import com.pelnenex.gwt.rpc.client.dto.sync.Key
import com.pelnenex.gwt.rpc.client.dto.user.DealInfo
import com.pelnenex.gwt.rpc.client.dto.user.PermissionInfo
import com.pelnenex.gwt.rpc.client.dto.user.UserProfileInfo
import net.customware.gwt.dispatch.shared.Result

/**
 * Every property is a mutable var. The three Boolean flags default to false and requestedKeys
 * defaults to a new empty list. Every other property has no default, so a constructor call must
 * pass it explicitly, even when the value is null.
 */
data class AuthorizeDeviceResult(
        @SerializedName("token")
        var token: String?,

        @SerializedName("blocked")
        var isBlocked: Boolean = false,

        @SerializedName("blockedAddress")
        var blockedAddress: String?,

        @SerializedName("firstName")
        var firstName: String?,

        @SerializedName("lastName")
        var lastName: String?,

        @SerializedName("isActivated")
        var isActivated: Boolean = false,

        @SerializedName("askForTermsAndConditions")
        var isAskForTermsAndConditions: Boolean = false,

        @SerializedName("status")
        var status: AuthStatus?,

        @SerializedName("dealInfo")
        var deal: DealInfo?,

        @SerializedName("permissions")
        var permissions: HashSet<PermissionInfo>?,

        @SerializedName("appInfo")
        var appInfo: AppInfo?,

        @SerializedName("userProfileInfo")
        var userProfileInfo: UserProfileInfo?,

        @SerializedName("publicKey")
        var publicKey: String?,

        @SerializedName("requestedKeys")
        var requestedKeys: ArrayList<Key> = ArrayList<Key>(),

        @SerializedName("errorCode")
        var errorCode: String?,

        @SerializedName("errorMessage")
        var errorMessage: String?,

        @SerializedName("groupId")
        var groupId: Long?
) : Result
