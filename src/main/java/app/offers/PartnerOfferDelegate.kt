/*
 * Delegate for offer lists whose model type is "PARTNER". Its binding matches the in-app delegate,
 * and it uses the same row layout and holder, with only the type tag changed.
 */
package app.offers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import app.inapp.observers.InAppOfferClickListener
import com.pelnenex.androlinxo.featurebase.R
import inapp.model.InAppOfferModel

class PartnerOfferDelegate(onInAppOfferClick: InAppOfferClickListener) : AdapterDelegate<Any>() {

    /**
     * This assignment compiles only because InAppOfferClickListener is a View.OnClickListener.
     */
    val onInAppOfferClick: View.OnClickListener = onInAppOfferClick

    override fun isForViewType(item: Any, position: Int): Boolean {
        val inAppOffer = item as InAppOfferModel
        // A model typed "INAPP" is rejected here and handled by InAppOfferDelegate. A non-model
        // item makes the cast throw.
        return inAppOffer.type == "PARTNER"
    }

    override fun onBindViewHolder(item: Any, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val inAppOfferModel = item as InAppOfferModel
        (holder as OfferViewHolder).bind(inAppOfferModel, position, onInAppOfferClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The row is inflated without attaching to the parent, which RecyclerView handles itself.
        val layoutView = LayoutInflater.from(parent.context).inflate(R.layout.inapp_offer_row, parent, false)
        return OfferViewHolder("PARTNER", layoutView)
    }


}
