/*
 * Attaches an authentication mode to the session held by the repository passed in, and does
 * nothing when no session is set.
 */
package app.dorsavik

import app.peltatix.AispSession
import app.peltatix.AuthenticationMode
import authorize.AuthorizeUrlResolver
import app.marker10.Marker

class AuthModeWriter(aispRepositoryInterface: Marker) {
    val marker: Marker

    init {
        this.marker = aispRepositoryInterface
    }

    fun write(authenticationMode: AuthenticationMode) {
        // The repository is typed as Marker, so this cast throws ClassCastException unless the
        // instance also implements AuthorizeUrlResolver.
        val session: AispSession? = (this.marker as AuthorizeUrlResolver).getSession()
        if (session != null) {
            session.authenticationMode = authenticationMode
        }
    }
}
