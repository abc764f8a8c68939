/*
 * Holds an error payload's error, id and description as three non-null strings.
 */
package com.pelnenex.api.v2.core

data class ApiErrorBody(
	val error: String,
	val id: String,
	val error_description: String)
