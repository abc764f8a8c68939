/*
 * Replaces the repository's session with the one given, using the same cast of marker to
 * AuthorizeUrlResolver as the reader.
 */
package app.dorsavik

import app.peltatix.AispSession
import authorize.AuthorizeUrlResolver
import app.marker10.Marker

class SessionWriter(aispRepositoryInterface: Marker) {
    val marker: Marker

    init {
        this.marker = aispRepositoryInterface
    }

    fun write(aispSession: AispSession) {
        (this.marker as AuthorizeUrlResolver).setSession(aispSession)
    }
}
