/*
 * Adapter delegate for offer lists whose model type is "INAPP". It inflates the shared offer row
 * and binds it through OfferViewHolder with the given click listener.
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

class InAppOfferDelegate(onInAppOfferClick: InAppOfferClickListener) : AdapterDelegate<Any>() {

    /**
     * Assigning the listener directly to View.OnClickListener only compiles because
     * InAppOfferClickListener is a subtype of it.
     */
    val onInAppOfferClick: View.OnClickListener = onInAppOfferClick

    override fun isForViewType(item: Any, position: Int): Boolean {
        // The cast throws for any item that is not an InAppOfferModel, so this delegate fits only
        // adapters that pass the whole model.
        val inAppOffer = item as InAppOfferModel
        return inAppOffer.type == "INAPP"
    }

    override fun onBindViewHolder(item: Any, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val inAppOfferModel = item as InAppOfferModel
        (holder as OfferViewHolder).bind(inAppOfferModel, position, onInAppOfferClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val layoutView = LayoutInflater.from(parent.context).inflate(R.layout.inapp_offer_row, parent, false)
        return OfferViewHolder("INAPP", layoutView)
    }

}
