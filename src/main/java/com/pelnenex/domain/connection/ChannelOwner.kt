/*
 * Gson-mapped owner details of a channel, hashed over all five fields to match data-class
 * equality.
 */
package com.pelnenex.domain.connection

import com.google.gson.annotations.SerializedName

data class ChannelOwner(
    @SerializedName("address")
    var address: String = "",
    @SerializedName("birth_place")
    var birthPlace: String = "",
    @SerializedName("birth_date")
    var birthDate: Int? = 0,
    @SerializedName("name")
    var name: String? = "",
    @SerializedName("phone_number")
    var phoneNumber: String? = ""
) {
    override fun hashCode(): Int {
        var result = address.hashCode()
        result = 31 * result + birthPlace.hashCode()
        // Null fields add 0. With birthPlace empty and the rest null, the hash is
        // address.hashCode() * 31^4.
        result = 31 * result + birthDate.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + phoneNumber.hashCode()
        return result
    }
}
