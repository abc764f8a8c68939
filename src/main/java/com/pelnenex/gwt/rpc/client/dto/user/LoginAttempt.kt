/*
 * Records one login attempt for Gson mapping: its time, outcome, identifier, address, channel,
 * block flag and reason, and user id.
 */
package com.pelnenex.gwt.rpc.client.dto.user

import com.google.gson.annotations.SerializedName
import com.pelnenex.data.shared.client.auth.BlockedReason
import com.pelnenex.data.shared.client.auth.LoginChannel
import com.pelnenex.gwt.rpc.client.dto.EntityInfo
import java.util.Date

/**
 * Every property is nullable, so absent JSON keys stay null; the property iPAddress reads and
 * writes the key IPAddress.
 */
data class LoginAttempt(
    @SerializedName("timestamp")
    var timestamp: Date?,

    @SerializedName("success")
    var success: Boolean?,

    @SerializedName("loginIdentifier")
    var loginIdentifier: String?,

    @SerializedName("IPAddress")
    var iPAddress: String?,

    @SerializedName("blocking")
    var blocking: Boolean?,

    @SerializedName("loginChannel")
    var loginChannel: LoginChannel?,

    @SerializedName("blockedReason")
    var blockedReason: BlockedReason?,

    @SerializedName("userId")
    var userId: String?
): EntityInfo()
