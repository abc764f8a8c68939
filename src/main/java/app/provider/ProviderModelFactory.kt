/*
 * Builds a ProviderModel from an AccountInfo, reading the account's fields inside a `with` block.
 * Null ids, types and labels become empty strings, and null flags become false. A missing accounts
 * list becomes an empty channel list.
 */
package app.provider

import app.account.AccountInfo
import com.pelnenex.domain.provider.ChannelDefinition

class ProviderModelFactory {

    fun create(
        info: AccountInfo,
        countryCode: String? = null,
        displayOnlySecretCredentialForms: Boolean? = false,
        hideLogo: Boolean? = false
    ) =
        with(info) {
            // The type value becomes the branch name and the label becomes the logo URL.
            ProviderModel(
                hasChildren = isSelected,
                id = id.orEmpty(),
                name = name,
                branchName = type.orEmpty(),
                channels = (accounts as ArrayList<ChannelDefinition>?) ?: arrayListOf(),
                unavailable = isUnavailable,
                logoUrl = label.orEmpty(),
                eligibleToAllChannels = false,
                availableChannelType = countryCode,
                displayOnlySecretCredentialForms = displayOnlySecretCredentialForms ?: false,
                hideLogo = hideLogo ?: false,
                countryCode = null,
            )
        }
}
