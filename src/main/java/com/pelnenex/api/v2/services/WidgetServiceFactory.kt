/*
 * Builds a WidgetService for a requested widget type. supplyWith picks the matching config from
 * ApiConfig, and createWidget builds an OkHttp client with the configured timeouts in seconds, a
 * cookie jar, the injected interceptor and OauthTokenInterceptorAuthenticator over api. It then
 * wraps the client in a Retrofit proxy using Gson and RxJava2 adapters. Each call makes a new
 * client and CookieManager, so returned services never share cookies.
 */
package com.pelnenex.api.v2.services

import com.google.gson.Gson
import com.pelnenex.api.v2.core.ApiConfig
import com.pelnenex.api.v2.core.auth.OauthInterface
import com.pelnenex.api.v2.core.interceptors.OauthTokenInterceptorAuthenticator
import com.pelnenex.api.v2.core.webview.ApiWebViewServiceInterface
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class WidgetServiceFactory(
		val api: OauthInterface.Auth,
		private val config: ApiConfig,
		private val interceptor: Interceptor,
		private val gson: Gson
	) {
	
	private fun createWidget(widgetConfig: WidgetConfig?): WidgetService {
		val client = OkHttpClient.Builder()
			.readTimeout(config.readTimeout, TimeUnit.SECONDS)
			.writeTimeout(config.writeTimeout, TimeUnit.SECONDS)
			.connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
			.cookieJar(JavaNetCookieJar(CookieManager().also {
				// ACCEPT_ALL stores cookies from any host this client talks to, not only the base
				// URL's host.
				it.setCookiePolicy(CookiePolicy.ACCEPT_ALL)
			}))
			.addInterceptor(interceptor)
			.addInterceptor(OauthTokenInterceptorAuthenticator(api))
			.authenticator(OauthTokenInterceptorAuthenticator(api))
			.build()
		
		val service = Retrofit.Builder()
			.baseUrl(widgetConfig?.url ?: "")
			.addConverterFactory(GsonConverterFactory.create(gson))
			.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
			.client(client)
			.build()
			.create(ApiWebViewServiceInterface::class.java)
		
		// A missing config or endpoint becomes an empty string rather than null.
		val endpoint = widgetConfig?.endPoint ?: ""
		
		return WidgetService(service, endpoint)
	}
	
	fun supplyWith(type: WidgetServiceType): WidgetService {
		// The when is exhaustive over the sealed type, so a new WidgetServiceType subclass will
		// not compile here until it is mapped to a config.
		return when (type) {
			is WidgetServiceType.Standard -> createWidget(config.webviewServiceConfig)
			is WidgetServiceType.LoanOffers -> createWidget(config.loanOfferServiceConfig)
		}
	}
}
