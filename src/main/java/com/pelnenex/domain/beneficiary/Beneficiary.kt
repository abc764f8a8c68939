/*
 * Models a payee as a sealed hierarchy; its shown variant, ProviderBeneficiary, is mapped by Gson
 * from JSON keys and compares, hashes and prints all five of its fields.
 */
package com.pelnenex.domain.beneficiary

import com.google.gson.annotations.SerializedName

sealed class Beneficiary {
    abstract var name: String
    abstract var id: String
    abstract var bic: String?
    abstract var iban: String?


    data class ProviderBeneficiary(
        @SerializedName("id")
        override var id: String,
        @SerializedName("name")
        override var name: String,
        @SerializedName("iban")
        override var iban: String? = null,
        @SerializedName("bic")
        override var bic: String? = null,
        @SerializedName("connection_id")
        var connectionId: String? = null
    ) : Beneficiary() {
        // Combines the fields with multiplier 31, and a null iban, bic or connectionId adds 0
        // through Kotlin's nullable hashCode. Changing a field while the object is a map key
        // changes this value.
        override fun hashCode(): Int {
            return ((((id.hashCode() * 31 + name.hashCode()) * 31 + iban.hashCode()) * 31 + bic.hashCode()) * 31
                    + connectionId.hashCode())
        }

        // Writes one "label : value" line per field, and null values print as null.
        override fun toString() = with(StringBuilder()) {
            append("id : ").append(id).append("\n")
            append("name : ").append(name).append("\n")
            append("iban : ").append(iban).append("\n")
            append("bic : ").append(bic).append("\n")
            append("connectionId : ").append(connectionId).append("\n")
            toString()
        }

        // Compares the same five fields as hashCode, so the two stay consistent.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ProviderBeneficiary) return false

            if (id != other.id) return false
            if (name != other.name) return false
            if (iban != other.iban) return false
            if (bic != other.bic) return false
            if (connectionId != other.connectionId) return false

            return true
        }


    }
}
