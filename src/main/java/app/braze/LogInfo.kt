/*
 * Pairs an integer log type with an optional message, with data-class equality and copy.
 */
package app.braze

data class LogInfo(val type: Int, val message: String?)
