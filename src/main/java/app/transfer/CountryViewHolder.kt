/*
 * Binds the row's views once per holder, so the adapter reuses them on every bind.
 */
package app.transfer

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.InstitutionBinding

class CountryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val binding = InstitutionBinding.bind(itemView)
}
