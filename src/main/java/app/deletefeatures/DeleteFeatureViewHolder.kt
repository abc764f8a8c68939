/*
 * Wraps an IconRowBinding so the adapter can reach each row's label and icon.
 */
package app.deletefeatures

import androidx.recyclerview.widget.RecyclerView
import app.binding.IconRowBinding

class DeleteFeatureViewHolder(internal val binding: IconRowBinding) : RecyclerView.ViewHolder(binding.root)
