/*
 * Keeps the repository passed in; the kind argument is only a constructor parameter and is not
 * kept.
 */
package app.dorsavik

import app.marker10.Marker

class RepositoryHolder(aispRepositoryInterface: Marker, kind: Int) {
    val marker: Marker

    init {
        this.marker = aispRepositoryInterface
    }
}
