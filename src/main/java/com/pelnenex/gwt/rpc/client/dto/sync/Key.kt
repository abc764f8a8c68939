/*
 * Describes one credential input as a Gson-mapped data class. It holds a KeyType, a label, a
 * validation regexp, a keyboard type, hints, an optional URL and Icon, and a parent id. Every
 * property is nullable, so deserialised JSON may leave any of them unset. Equality and hashing
 * come from the data class and compare all sixteen properties, including the nested Icon.
 */
package com.pelnenex.gwt.rpc.client.dto.sync

import com.google.gson.annotations.SerializedName
import com.pelnenex.data.shared.client.pfm.bank.CredentialKeyboardType

import java.io.Serializable

data class Key(
    @SerializedName("id")
    var id: String?,
    @SerializedName("key")
    var key: String?,
    @SerializedName("label")
    var label: String?,
    @SerializedName("type")
    var type: KeyType?,
    @SerializedName("regexp")
    var regexp: String?,
    @SerializedName("boxesScheme")
    var boxesScheme: String?,
    @SerializedName("value")
    var value: String?,
    @SerializedName("keyboardType")
    var keyboardType: CredentialKeyboardType?,
    @SerializedName("url")
    var url: String?,
    @SerializedName("forceUrlDisplay")
    var forceUrlDisplay: Boolean?,
    @SerializedName("dateFormat")
    var dateFormat: String?,
    @SerializedName("hint")
    var hint: String?,
    @SerializedName("hintUrl")
    var hintUrl: String?,
    @SerializedName("validationErrorMessage")
    var validationErrorMessage: String?,
    @SerializedName("parent")
    var parent: Long?,
    @SerializedName("icon")
    var icon: Icon?) : Serializable {


    /**
     * Replaces the generated toString with the same property order. The nested Icon prints through
     * its own toString, and unset properties print as null.
     */
    override fun toString(): String {
        return "Key(id=$id" +
                ", key=$key" +
                ", label=$label" +
                ", type=$type" +
                ", regexp=$regexp" +
                ", boxesScheme=$boxesScheme" +
                ", value=$value" +
                ", keyboardType=$keyboardType" +
                ", url=$url" +
                ", forceUrlDisplay=$forceUrlDisplay" +
                ", dateFormat=$dateFormat" +
                ", hint=$hint" +
                ", hintUrl=$hintUrl" +
                ", validationErrorMessage=$validationErrorMessage" +
                ", parent=$parent" +
                ", icon=$icon" +
                ')'
    }
}
