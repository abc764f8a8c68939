/*
 * Holds the reply to a device login: blocked and terms flags, an auth status, deal, permissions,
 * app and profile info, a public key, requested keys, an error code and message, and a group id.
 * Every field is nullable and mutable, so a reply can carry any subset of them. Gson maps each
 * field by the name in its SerializedName annotation, which can differ from the Kotlin name, for
 * example blocked becomes isBlocked and dealInfo becomes deal.
 */
package com.pelnenex.gwt.rpc.client.auth

import com.google.gson.annotations.SerializedName
import com.pelnenex.data.shared.client.auth.AuthStatus
import com.pelnenex.gwt.rpc.client.dto.device.AppInfo
import com.pelnenex.gwt.rpc.client.dto.sync.Key
import com.pelnenex.gwt.rpc.client.dto.user.DealInfo
import com.pelnenex.gwt.rpc.client.dto.user.PermissionInfo
import com.pelnenex.gwt.rpc.client.dto.user.UserProfileInfo

import java.util.ArrayList
import java.util.HashSet

import net.customware.gwt.dispatch.shared.Result

/**
 * Generated equals and hashCode compare all twelve properties. Permissions is a HashSet, so it
 * drops duplicates and keeps no order, while requestedKeys is a list that keeps both.
 */
data class LoginDeviceResult(
    @SerializedName("blocked")
    var isBlocked: Boolean?,
    /**
     * Indicates if the user should accept the modifications of the Terms and
     * Conditions.
     */
    @SerializedName("askForTermsAndConditions")
    var isAskForTermsAndConditions: Boolean?,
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
    var requestedKeys: ArrayList<Key>?,

    @SerializedName("errorCode")
    var errorCode: String?,

    @SerializedName("errorMessage")
    var errorMessage: String?,

    @SerializedName("groupId")
    var groupId: Long?
) : Result {

    override fun toString() = "${javaClass.simpleName}(isBlocked=$isBlocked, " +
            "isAskForTermsAndConditions=$isAskForTermsAndConditions, " +
            "status=$status, " +
            "deal=$deal, " +
            "permissions=$permissions, " +
            "appInfo=$appInfo, " +
            "userProfileInfo=$userProfileInfo, " +
            "publicKey=$publicKey, " +
            "requestedKeys=$requestedKeys, " +
            "errorCode=$errorCode, " +
            "errorMessage=$errorMessage, " +
            "groupId=$groupId)"
}
