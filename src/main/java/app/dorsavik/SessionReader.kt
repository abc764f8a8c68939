/*
 * Exposes the current session of the repository passed in, or null when none is set.
 */
package app.dorsavik

import app.peltatix.AispSession
import authorize.AuthorizeUrlResolver
import app.marker10.Marker

class SessionReader(aispRepositoryInterface: Marker) {
    val marker: Marker

    init {
        this.marker = aispRepositoryInterface
    }

    /**
     * The cast throws ClassCastException unless marker also implements AuthorizeUrlResolver.
     */
    fun read(): AispSession? {
        return (this.marker as AuthorizeUrlResolver).getSession()
    }
}
