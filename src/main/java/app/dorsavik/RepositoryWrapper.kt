/*
 * Keeps the repository passed in as marker and adds no behaviour of its own.
 */
package app.dorsavik

import app.marker10.Marker

class RepositoryWrapper(aispRepositoryInterface: Marker) {
    val marker: Marker

    init {
        this.marker = aispRepositoryInterface
    }
}
