/*
 * Handles both dialog buttons. Index 0 only dismisses, while any other index records where the
 * upsell came from, starts the in-app activity and then dismisses.
 */
package app.premium

import android.view.View
import app.helpers2.IntentUtils
import app.launch.EditorHelpers
import app.text.CommonUtils
import app.tracking.EventCategory
import app.tracking.TrackingEvent
import app.tracking3.PropertyKeys
import app.tracking3.TrackerManager
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.commercial.inapp.InAppActivity

internal class PremiumDialogClickListener(
    private val dialog: PremiumDialog,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            0 -> dialog.dismiss()
            else -> {
                // Only wealth-origin dialogs send this extra event, and the cast assumes the
                // tracker is a TrackerManager, throwing otherwise.
                if (dialog.origin == EventCategory.WEALTH) {
                    val tracker = dialog.tracker
                    val properties = HashMap<String, String>()
                    properties[EditorHelpers.getStringById(PropertyKeys.originKey)] =
                        dialog.context.getString(R.string.wealth_tracking_premium_financial_asset)
                    (tracker as TrackerManager).trackWithOptions(
                        R.array.ViewPremiumWealth,
                        CommonUtils.toTrackingProperties(properties)
                    )
                }
                // Every non-zero index writes VIEW_PREMIUM with the dialog's current origin,
                // including any value set in onCreate.
                dialog.saveTrackingOrigin.write(TrackingEvent.VIEW_PREMIUM, dialog.origin)
                // Request code 0 is passed for the launched activity, and the dialog is dismissed
                // only after the launch call returns.
                IntentUtils.launchActivityForResult(
                    dialog.dialogContext,
                    InAppActivity::class.java,
                    0
                )
                dialog.dismiss()
            }
        }
    }

}
