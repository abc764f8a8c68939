/*
 * Presents one Provider as an AccountInfo row. The display name is passed in separately, and the
 * other getters read the provider's branch, channels, country, logo and id.
 */
package app.account

import com.pelnenex.domain.provider.ChannelDefinition
import com.pelnenex.domain.provider.Provider

class ProviderItem(val provider: Provider, private val name: String) : AccountInfo {
    override fun getType(): String {
        return provider.branchName
    }

    override fun isSelected(): Boolean {
        return false
    }

    // Unavailable only when every channel of the provider is unavailable.
    override fun isUnavailable(): Boolean {
        // A provider with no channel definitions also counts as unavailable, because the two
        // counts are then both 0.
        return provider.channelDefinitions.size == provider.channelDefinitions.filter {
             it.unavailableMessage != null
        }.size
    }

    override fun getAccounts(): ArrayList<ChannelDefinition>? {
        return provider.channelDefinitions
    }

    override fun getNumber(): String? {
        return provider.countryCode
    }

    override fun getLabel(): String? {
        return provider.logoUrl
    }

    override fun getId(): String? {
        return provider.id
    }

    override fun getName(): String {
        return name
    }
}
