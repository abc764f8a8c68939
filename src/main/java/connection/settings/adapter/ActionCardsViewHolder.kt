/*
 * Wraps the action cards row so the adapter reaches its ActionCardsLayout without another lookup
 * on each bind.
 */
package connection.settings.adapter

import androidx.viewbinding.ViewBindings

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActionCardsHolder
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.ActionCardsLayout

class ActionCardsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val binding: ActionCardsHolder = itemView.let {
        // The cast throws ClassCastException unless the inflated root is a LinearLayout, so a
        // changed layout root fails when the holder is built.
        val root = it as LinearLayout
        val actionCardsLayout = ViewBindings.findChildViewById<ActionCardsLayout>(it, R.id.actionCardsLayout)
            ?: throw NullPointerException("Missing required view with ID: " + it.resources.getResourceName(R.id.actionCardsLayout))
        ActionCardsHolder(
            actionCardsLayout,
        )
    }
}
