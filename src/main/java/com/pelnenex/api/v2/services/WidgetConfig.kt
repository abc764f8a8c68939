/*
 * Holds the nullable base URL and endpoint that one widget service is built from.
 */
package com.pelnenex.api.v2.services

data class WidgetConfig(
	val url: String?,
	val endPoint: String?
)
