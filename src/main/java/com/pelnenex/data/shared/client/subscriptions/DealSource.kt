/*
 * Channels a subscription deal came from, such as app stores, PayPal, support grants, sponsorships
 * and partnerships.
 */
package com.pelnenex.data.shared.client.subscriptions

enum class DealSource {
	Paypal,
	PaypalPromos,
	ItunesIphone,
	ItunesIpad,
	GooglePlay,
	Support,
	FreeSupport,
	FreeSponsorship,
	AccountGroup,
	WindowsPhone,
	Windows8,
	WindowsUniversal,
	Partnership,
	Sogenactif
}
