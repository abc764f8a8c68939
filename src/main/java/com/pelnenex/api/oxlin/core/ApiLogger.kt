/*
 * A single-method interface, so a lambda taking a tag and a message can be passed as ApiConfig's
 * logger.
 */
package com.pelnenex.api.oxlin.core

fun interface ApiLogger {
    fun log(tag: String, message: String)
}
