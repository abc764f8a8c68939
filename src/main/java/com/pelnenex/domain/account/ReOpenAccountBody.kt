package com.pelnenex.domain.account

import com.google.gson.annotations.SerializedName

/**
 * @property name The name of the bank account.
 */
data class ReOpenAccountBody(@SerializedName("name") var name: String, @SerializedName("status") val status: String = "ACTIVE")
