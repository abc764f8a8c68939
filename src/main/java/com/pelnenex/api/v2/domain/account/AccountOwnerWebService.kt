/*
 * Gson-mapped account owner whose properties are all nullable strings defaulting to null, so keys
 * missing from the JSON leave them null.
 */
package com.pelnenex.api.v2.domain.account

import com.google.gson.annotations.SerializedName

data class AccountOwnerWebService(
	@SerializedName("name")
	val name: String? = null,
	@SerializedName("address")
	val address: String? = null,
	@SerializedName("phone_number")
	val phoneNumber: String? = null,
	@SerializedName("birth_date")
	val birthDate: String? = null,
	@SerializedName("birth_place")
	val birthPlace: String? = null,
	@SerializedName("status")
	val status: String? = null
)
