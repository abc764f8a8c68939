/*
 * Wraps call failures in one unchecked exception tagged with a kind; the private constructor
 * leaves the companion factories as its only builders. HTTP errors keep the response and Retrofit
 * for later error-body parsing, while the other kinds keep only the cause.
 */
package com.pelnenex.api.v2.core

import java.io.IOException

import retrofit2.Response
import retrofit2.Retrofit

class ApiException private constructor(

	message: String?,
	val code: Int? = null,
	val url: String?,
	val response: Response<*>?,
	val kind: ApiExceptionKind,
	val exception: Throwable? = null,
	val retrofit: Retrofit?) : RuntimeException(message, exception) {

	/**
	 * Yields null for network and unexpected errors, which hold no response or Retrofit; otherwise
	 * the error body goes through Retrofit's converter for type.
	 */
	fun <T> getErrorBodyAs(type: Class<T>): T? = response?.errorBody()?.let {
		retrofit?.responseBodyConverter<T>(type, emptyArray())?.convert(it)
	}

	enum class ApiExceptionKind {
		NETWORK,
		HTTP,
		UNEXPECTED
	}

	companion object {

		fun httpError(url: String, response: Response<*>?, retrofit: Retrofit?): ApiException {
			val message = "${response?.code()} ${response?.message()}"
			return ApiException(message, response?.code(), url, response, ApiExceptionKind.HTTP, null, retrofit)
		}

		fun networkError(exception: IOException): ApiException =
			ApiException(exception.message, null, null, null, ApiExceptionKind.NETWORK, exception, null)

		fun unexpectedError(exception: Throwable): ApiException =
			ApiException(exception.message, null, null, null, ApiExceptionKind.UNEXPECTED, exception, null)
	}
}
