/*
 * Pairs a built Retrofit web-view service with the endpoint string it should call.
 */
package com.pelnenex.api.v2.services

import com.pelnenex.api.v2.core.webview.ApiWebViewServiceInterface

data class WidgetService(
	val service: ApiWebViewServiceInterface,
	val endPoint: String?
)
