/*
 * Keeps the additional-information row's ActionCardsLayout in an ActionCardsHolder2. The layout is
 * found once when the holder is built, and AdditionalInformationsAdapter fills it on each bind.
 */
package connection.settings.adapter

import androidx.viewbinding.ViewBindings

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActionCardsHolder2
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.ActionCardsLayout

class AdditionalInformationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val binding: ActionCardsHolder2 = itemView.let {
        // A missing child throws NullPointerException naming the id; the root cast after it throws
        // unless the root is a LinearLayout.
        val additionalInformationActionCardsLayout = ViewBindings.findChildViewById<ActionCardsLayout>(it, R.id.additionalInformationActionCardsLayout)
            ?: throw NullPointerException("Missing required view with ID: " + it.resources.getResourceName(R.id.additionalInformationActionCardsLayout))
        val root = it as LinearLayout
        ActionCardsHolder2(
            additionalInformationActionCardsLayout
        )
    }
}
