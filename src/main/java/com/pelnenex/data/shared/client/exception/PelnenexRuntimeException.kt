/*
 * Open unchecked exception base for the app, built either with no message or with a nullable
 * message handed straight to RuntimeException.
 */
package com.pelnenex.data.shared.client.exception

import java.io.Serializable

open class PelnenexRuntimeException : RuntimeException, Serializable {
	constructor() : super()
	constructor(message: String?) : super(message)
}
