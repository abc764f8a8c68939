/*
 * Marker state that carries the user's properties as string key-value pairs.
 */
package app.flags

data class Ready(val userProperties: HashMap<String, String>) : Marker
