/*
 * Single tag-and-message logging hook for implementers receiving API log output.
 */
package com.pelnenex.api.v1.core

interface ApiLogger {

    fun log(tag: String, message: String)

}
