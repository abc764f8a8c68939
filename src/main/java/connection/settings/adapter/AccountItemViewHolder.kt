/*
 * Finds an account row's views once, when the holder is built, so the adapter reuses them on every
 * bind. The inflated root must be a CardCell holding a ProgressBar, a TextView and an IconView
 * under the loading, name and statusIconView ids. AccountItemsAdapter fills these per account.
 */
package connection.settings.adapter

import androidx.viewbinding.ViewBindings

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardPairBinding2
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.components.ProgressBar
import com.pelnenex.androlinxo.platypus3000.cards.CardCell
import com.pelnenex.androlinxo.platypus3000.icons.IconView

class AccountItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val binding: CardPairBinding2 = itemView.let {
        val root = it as CardCell
        // A missing child throws NullPointerException naming the resource id, so a layout mismatch
        // fails when the holder is built and not on bind.
        val loading = ViewBindings.findChildViewById<ProgressBar>(it, R.id.loading)
            ?: throw NullPointerException("Missing required view with ID: " + it.resources.getResourceName(R.id.loading))
        val name = ViewBindings.findChildViewById<TextView>(it, R.id.name)
            ?: throw NullPointerException("Missing required view with ID: " + it.resources.getResourceName(R.id.name))
        val statusIconView = ViewBindings.findChildViewById<IconView>(it, R.id.statusIconView)
            ?: throw NullPointerException("Missing required view with ID: " + it.resources.getResourceName(R.id.statusIconView))
        CardPairBinding2(
            root, root,
            loading,
            name,
            statusIconView,
        )
    }
}
