/*
 * Carries an app's identifier and version, whether an upgrade is required and an upgrade message.
 * All four are nullable and are annotated on the backing field for Gson.
 */
package com.pelnenex.gwt.rpc.client.dto.device

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class AppInfo(
    @field:SerializedName("appIdentifier")
    var appIdentifier: String?,

    @field:SerializedName("appVersion")
    var appVersion: String?,

    @field:SerializedName("upgradeRequired")
    var upgradeRequired: Boolean?,

    @field:SerializedName("upgradeMessage")
    var upgradeMessage: String?
) : Serializable
