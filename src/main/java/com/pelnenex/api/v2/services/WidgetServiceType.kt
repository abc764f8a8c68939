/*
 * Closed set of widget kinds that WidgetServiceFactory maps to service configs.
 */
package com.pelnenex.api.v2.services

sealed class WidgetServiceType {
	object Standard : WidgetServiceType()
	object LoanOffers : WidgetServiceType()
}
