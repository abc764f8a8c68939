/*
 * Callback through which the client passes tagged log messages, supplied through ApiConfig.logger.
 */
package com.pelnenex.api.v2.core

interface ApiLogger {

    fun log(tag: String, message: String)
}
