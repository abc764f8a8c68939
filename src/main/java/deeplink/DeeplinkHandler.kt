/*
 * Handles a content-card deeplink for BrazeContentCardsActivity, with the behaviour fixed by the
 * code given at construction. Only the DeeplinkDefaultModel type carries data here. For other
 * types, codes other than 0 do nothing, while code 0 still opens its screen with an empty bundle.
 * The model's extras map goes to putMapIntoBundle or AppUtils.launchUrl, or only its url entry is
 * passed on.
 */
package deeplink

import android.content.Intent
import android.os.Bundle

import com.pelnenex.androlinxo.featurebase.ui._v2.MainPelnenexActivity
import com.pelnenex.androlinxo.featurebase.ui._v2.deeplink.DeeplinkModel
import com.pelnenex.androlinxo.featurebase.ui._v2.deeplink.DeeplinkModelType
import com.pelnenex.androlinxo.featurebase.ui.braze.BrazeContentCardsActivity
import com.pelnenex.androlinxo.featurebase.ui.commercial.inapp.InAppActivity

import app.tracking.data.BaseEncoder.Companion.putMapIntoBundle
import app.launch.AppUtils
import app.tracking.EventCategory
import app.tracking.TrackingEvent

/**
 * Dispatches a content-card deeplink by code: 0 opens InAppActivity, 1 launches the model's URL,
 * any other value opens MainPelnenexActivity.
 */
class DeeplinkHandler(val activity: BrazeContentCardsActivity,
                      val code: Int)
    : Function1<DeeplinkModel, Unit> {

    override fun invoke(deeplinkModel: DeeplinkModel) {
        when (code) {
                0 -> {
                    // Keep all the parameters in a bundle
                    val extras = Bundle()
                    (deeplinkModel.deeplinkModelType as? DeeplinkModelType.DeeplinkDefaultModel)?.let {
                        // The Bundle filled here is attached to the InAppActivity intent below.
                        extras.putMapIntoBundle(it.extras)
                    }

                    // Open the intent
                    activity.marker
                    // The tracking origin is written with VIEW_PREMIUM and CONTENT_CARD before
                    // startActivity is called.
                    activity.saveTrackingOrigin.write(TrackingEvent.VIEW_PREMIUM, EventCategory.CONTENT_CARD)
                    activity.startActivity(Intent(activity, InAppActivity::class.java).putExtras(extras))
                }
                1 -> {
                    (deeplinkModel.deeplinkModelType as? DeeplinkModelType.DeeplinkDefaultModel)?.let {
                        // The whole extras map is passed along with the url.
                        AppUtils.launchUrl(activity, it.extras, it.url)
                    }
                }
                else -> {
                    (deeplinkModel.deeplinkModelType as? DeeplinkModelType.DeeplinkDefaultModel)?.let {
                        val intent = Intent(activity, MainPelnenexActivity::class.java)
                        (it.extras["url"] as? String)?.let {
                            intent.putExtra("url", it)
                        }
                        activity.startActivity(intent)
                    }
                }
            }

    }

}
