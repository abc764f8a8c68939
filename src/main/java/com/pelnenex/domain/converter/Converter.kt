/*
 * Byte-to-text conversion contract; both directions take noWrap, defaulting to false.
 */
package com.pelnenex.domain.converter

interface Converter {
    fun encode(input: ByteArray, noWrap: Boolean = false): String
    fun decode(input: String, noWrap: Boolean = false): ByteArray
}
