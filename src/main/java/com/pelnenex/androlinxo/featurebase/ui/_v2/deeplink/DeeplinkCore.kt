/*
 * Turns a URL into a DeeplinkModel using the app host and scheme strings, then runs the action of
 * the first DeeplinkKey whose key equals the model's key. Dependencies are injected in init, so
 * res and buildConfigInterface are set before any method reads them.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.deeplink

import app.helpers.MainApplication
import app.injection.FeatureComponent
import com.pelnenex.androlinxo.featurebase.R
import app.build.Marker
import javax.inject.Inject
import app.dialog.ResourceProvider

class DeeplinkCore(
    val keys: List<DeeplinkKey>? = null,
) {
    init {
        (MainApplication.instance.appComponent as FeatureComponent).inject(this)
    }

    @Inject
    lateinit var res: ResourceProvider

    @Inject
    lateinit var buildConfigInterface: Marker

    fun hasImplementation(url: String): DeeplinkKey? {
        val deeplinkModel = getDeeplinkModel(url)

        // Returns null when keys is null or nothing matches. Unlike doAction, this does not store
        // the model on the key.
        val deeplinkKey = keys?.find { it.hasImplementation(deeplinkModel.key) }
        return deeplinkKey
    }

    fun doAction(url: String) {
        val deeplinkModel = getDeeplinkModel(url)

        val deeplinkKey = keys?.find { it.hasImplementation(deeplinkModel.key) }

        // The model must be stored first, because doAction() does nothing while it is null.
        deeplinkKey?.deeplinkModel = deeplinkModel

        deeplinkKey?.doAction()
    }

    fun getDeeplinkModel(url: String): DeeplinkModel {
        val deeplinkModel = DeeplinkResolver.resolveURL(
            url = url,
            serverHost = res.getString(R.string.app_host),
            appProtocol = res.getString(R.string.app_scheme),
            buildConfigInterface = buildConfigInterface,
        )
        return deeplinkModel
    }
}
