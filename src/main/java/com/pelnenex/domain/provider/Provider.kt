/*
 * Describes a provider read from JSON by Gson, together with its channel definitions; providers
 * sort by name and then by branch name, and a derived flag reports whether any channel supports
 * Android app-to-app redirects.
 */
package com.pelnenex.domain.provider

import com.google.gson.annotations.SerializedName
import com.pelnenex.domain.order.AppToAppSupport

import java.util.ArrayList

data class Provider(
    @SerializedName(value = "id") var id: String = "",
    @SerializedName(value = "name") var name: String = "",
    @SerializedName(value = "base_url") var baseUrl: String = "",
    @SerializedName(value = "logo_url") var logoUrl: String = "",
    @SerializedName(value = "branch_name") var branchName: String = "",
    @SerializedName(value = "country_code") var countryCode: String = "",
    @SerializedName(value = "channel_definitions") var channelDefinitions: ArrayList<ChannelDefinition> = ArrayList(),
    @SerializedName(value = "bic") var bic: String = ""
) : Comparable<Provider> {
    override fun compareTo(other: Provider): Int {
        return when {
            // When names match, the branch name decides: an empty branch sorts before any
            // non-empty one, so (A, "") comes before (A, North).
            name == other.name -> when {
                branchName.isEmpty() && other.branchName.isEmpty() -> 0
                branchName.isEmpty() -> -1
                other.branchName.isEmpty() -> 1
                else -> {
                    branchName.compareTo(other.branchName)
                }
            }
            else -> {
                // String.compareTo is case-sensitive, so "Z" sorts before "a".
                name.compareTo(other.name)
            }
        }
    }

    /**
     * Recomputed on every read; true only if some channel is a redirect whose appToAppSupport
     * includes ANDROID.
     */
    val isAppToAppEnabled: Boolean
        get() = channelDefinitions.any {
            // The == true check treats a null appToAppSupport as false instead of throwing.
            it.isRedirect && it.appToAppSupport?.contains(AppToAppSupport.ANDROID) == true
        }
}
