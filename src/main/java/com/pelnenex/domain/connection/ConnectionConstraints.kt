package com.pelnenex.domain.connection

import com.google.gson.annotations.SerializedName

/**
 * A set of validation rules expressing what the current caller can do on those resources.
 */
data class ConnectionConstraints(
    // This connection can be closed.
    @SerializedName("close") val canBeClosed: Boolean? = false,
    // Accounts of this connection can be closed.
    @SerializedName("close_accounts") val accountCanBeClosed: Boolean? = false,
    // The last account of this connection can be closed.
    @SerializedName("close_last_account") val lastAccountCanBeClosed: Boolean? = false,
    // This connection can be deleted.
    @SerializedName("delete") val canBeDeleted: Boolean? = false,
    // Accounts of this connection can be deleted.
    @SerializedName("delete_accounts") val accountCanBeDeleted: Boolean? = false,
    // The last account of this connection can be deleted.
    @SerializedName("delete_last_account") val lastAccountCanBeDeleted: Boolean? = false,
    // Accounts of this connection can be renamed.
    @SerializedName("rename_accounts") val accountCanBeRenamed: Boolean? = false,
    // This connection can be renamed.
    @SerializedName("rename") val canBeRenamed: Boolean? = false,
    // Credentials of this connection can be updated.
    @SerializedName("update_credentials") val canUpdateCredentials: Boolean? = false
)
