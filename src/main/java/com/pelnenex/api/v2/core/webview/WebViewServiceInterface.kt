/*
 * Contract for preparing a webview service and fetching its session id as a String, both choosing
 * a widget service type that defaults to Standard.
 */
package com.pelnenex.api.v2.core.webview

import com.pelnenex.api.v2.services.WidgetServiceType

import io.reactivex.Observable

interface WebViewServiceInterface {
	fun createWebViewServiceIfNeeded(type: WidgetServiceType = WidgetServiceType.Standard)
	fun getSessionId(type: WidgetServiceType = WidgetServiceType.Standard): Observable<String>
}
