package connection.settings.adapter

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import binding.AdditionalActionCardsHolder
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.ActionCardsLayout
import viewutils.findViewByIdInChildren

class AdditionalInformationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val binding: AdditionalActionCardsHolder = itemView.let {
        // This lookup runs before the root cast, so a missing view is reported before a wrong root
        // type.
        val additionalInformationActionCardsLayout = findViewByIdInChildren<ActionCardsLayout>(R.id.additionalInformationActionCardsLayout, it)
            ?: throw NullPointerException("Missing required view with ID: " + it.resources.getResourceName(R.id.additionalInformationActionCardsLayout))
        // Throws ClassCastException unless the inflated root is a LinearLayout.
        val root = it as LinearLayout
        AdditionalActionCardsHolder(
            additionalInformationActionCardsLayout
        )
    }
}
