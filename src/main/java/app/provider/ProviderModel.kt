/*
 * Holds one provider and the channel definitions it offers, and derives which channel to use from
 * each channel's mode and access type. Open banking redirect channels take precedence over
 * embedded ones, and a redirect channel of the "other" access type comes last. Credential lists
 * are read from the chosen channel and filtered. Because displayOnlySecretCredentialForms is
 * mutable, a later change to it alters what filterCredentials returns.
 */
package app.provider

import com.pelnenex.domain.order.ChannelDefAccessType
import com.pelnenex.domain.provider.ChannelDefinition
import com.pelnenex.domain.provider.ChannelDefinitionCredential
import java.io.Serializable

data class ProviderModel(
		val type: String = FI_ITEM,
		val hasChildren: Boolean = false,
		val id: String = "",
		val name: String = "",
		val branchName: String = "",
		val channels: ArrayList<ChannelDefinition> = arrayListOf(),
		val unavailable: Boolean = false,
		val logoUrl: String = "",
		val eligibleToAllChannels: Boolean = false,
		val availableChannelType: String? = null,
		var displayOnlySecretCredentialForms: Boolean = false,
		val hideLogo: Boolean = false,
		val countryCode: String? = null) : Serializable {

	/**
	 * Adds the branch name only when the name does not already contain it, so "Bank" with branch
	 * "North" gives "Bank North". An empty branch name is always contained, so the name is
	 * returned alone.
	 */
	val displayName: String
		get() = if (!name.contains(branchName)) {
			"$name $branchName"
		} else {
			name
		}

	val openBankingChannelId: String?
		get() = channels.firstOrNull { it.mode == "REDIRECT" && it.accessType == ChannelDefAccessType.OPEN_BANKING }?.id

	// Falls back to the "other" redirect channel when no embedded channel has a usable id
	val channelId: String?
		get() = channels.firstOrNull { it.mode == "EMBEDDED" }?.id.takeUnless { it.isNullOrEmpty() }
				?: channels.firstOrNull { it.mode == "REDIRECT" && it.accessType == ChannelDefAccessType.OTHER }?.id

	/**
	 * Returns an empty string, never null, when neither an open banking channel nor a fallback
	 * channel is found.
	 */
	val defaultChannelId: String
		get() = this.openBankingChannelId ?: this.channelId.orEmpty()

	/**
	 * Yields null when there is no embedded channel or when its credentials are null.
	 */
	val challengeCredentials: ArrayList<ChannelDefinitionCredential>?
		get() = channels.firstOrNull { it.isEmbedded }?.credentials?.filterTo(ArrayList()) { it.challenge }

	fun getUnavailableMessage(): String? {
		val channel = channels.firstOrNull { it.isEmbedded }
		return channel?.unavailableMessage
	}

	fun getRedirectUnavailableMessage(): String? {
		val channel = channels.firstOrNull { it.isRedirect }
		return channel?.unavailableMessage
	}

	fun getChannelMode(channelId: String?) = channels.firstOrNull { it.id == channelId }?.mode

	/**
	 * An unknown id gives an empty list. Message, confirmation and challenge entries are always
	 * removed, and encrypt then filters the rest only in secret-only mode.
	 */
	fun filterCredentials(channelDefinitionId: String): ArrayList<ChannelDefinitionCredential> {
		val channel = channels.firstOrNull { it.id == channelDefinitionId }
		val noSpecialsList = channel?.credentials.orEmpty().filter {
			it.type != "OK_CANCEL" &&
					it.type != "TIMEOUT_MSG" &&
					it.type != "ERROR_MSG" &&
					!it.challenge
		}

		return noSpecialsList.filterTo(ArrayList()) {
			if (displayOnlySecretCredentialForms)
				it.encrypt
			else true
		}
	}

	/**
	 * Returns true only when aggregation is on and exactly two channels exist.
	 */
	fun isPaired(isAggregationEnabled: Boolean) = isAggregationEnabled && channels.size == 2

	private companion object {
		const val FI_ITEM = "FI_ITEM"
	}

}
