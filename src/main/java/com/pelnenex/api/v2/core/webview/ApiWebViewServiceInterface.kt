/*
 * Declares a Retrofit POST call that takes its relative URL at call time and emits the parsed
 * GetSessionIdResponse as an RxJava Observable.
 */
package com.pelnenex.api.v2.core.webview

import com.pelnenex.domain.webview.GetSessionIdRequestBody
import com.pelnenex.domain.webview.GetSessionIdResponse

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

import io.reactivex.Observable

interface ApiWebViewServiceInterface {
	/**
	 * Retrofit substitutes endPoint here and URL-encodes it by default, so any slash in it is
	 * escaped.
	 */
	@POST("{end_point}")
	fun getSessionId(
		@Path("end_point") endPoint: String,
		@Body credentials: GetSessionIdRequestBody?
	): Observable<GetSessionIdResponse>
}
