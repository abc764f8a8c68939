/*
 * Wraps a single Context, which toString prints on its own line.
 */
package app.purchase

import android.content.Context

data class ServiceParam(
    val context: Context
) {
    override fun toString(): String {
        return "ServiceParam{\ncontext=$context\n}"
    }
}
