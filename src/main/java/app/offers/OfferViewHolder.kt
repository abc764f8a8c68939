/*
 * Holds one offer row. It looks up the button and title once, when constructed, and fails fast if
 * either is missing. bind fills the row from the offer at its position and picks the button text
 * from the model's deal.
 */
package app.offers

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.binding.SmallButtonLabelHolder
import app.tracking.data.BaseEncoder
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.platypus3000.buttons.SmallButton
import com.pelnenex.gwt.rpc.client.dto.user.OfferInfo
import inapp.model.InAppOfferModel

class OfferViewHolder(type: String, itemView: View) : BaseOfferViewHolder(0, itemView) {
    val binding: SmallButtonLabelHolder = run {
        // Looks up the row views; the id of the first missing one is reported
        var viewId = R.id.btSubscribe
        val button = ViewBindings.findChildViewById<View>(itemView, viewId) as SmallButton?
        if (button != null) {
            viewId = R.id.tvTitle
            val label = ViewBindings.findChildViewById<View>(itemView, viewId) as TextView?
            if (label != null) {
                // This cast throws if the row's root is not a RelativeLayout.
                itemView as RelativeLayout
                return@run SmallButtonLabelHolder(button, label)
            }
        }
        // viewId holds the first lookup that failed. For example, when btSubscribe is found but
        // tvTitle is not, the message names tvTitle.
        throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(viewId))
    }

    fun bind(inAppOfferModel: InAppOfferModel, position: Int, onInAppOfferClick: View.OnClickListener) {
        // position indexes the model's offers list. The element must be an OfferInfo, or the cast
        // throws.
        val inAppOffer = inAppOfferModel.offers[position] as OfferInfo
        binding.label.text = inAppOffer.displayName
        // Any non-null deal switches every row of the model to the renew label. Otherwise the rows
        // show the subscribe label.
        if (inAppOfferModel.deal != null) {
            binding.button.text = BaseEncoder.getStringRes(R.string.inappoffers_viewholder_renew)
        } else {
            binding.button.text = BaseEncoder.getStringRes(R.string.inappoffers_viewholder_subscribe)
        }
        binding.button.setOnClickListener(onInAppOfferClick)
    }
}
