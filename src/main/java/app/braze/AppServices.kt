/*
 * Holds the build marker, tracker and dynamic data service passed in by the caller, plus a URI
 * handler fetched once when the object is built.
 */
package app.braze

import app.build.Marker
import app.navigation.UriHandler
import tracking.Tracker2
import com.pelnenex.androlinxo.domain.dynamicdata.DynamicDataInterface
import com.pelnenex.androlinxo.featurebase.UriOpener

class AppServices(
        val buildConfigInterface: Marker,
        val tracker: Tracker2,
        val dynamicDataService: DynamicDataInterface
) {

    /**
     * Read from UriOpener.getInstance() once, when the object is built, and may be null; callers
     * use it with a safe call.
     */
    val uriHandler: UriHandler? = UriOpener.getInstance()
}
