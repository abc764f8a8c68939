/*
 * Lists each string in items as a row with a close icon tinted with primaryNegative. Rows are
 * inflated from delete_user_row and bound through IconRowBinding. Because onCreateViewHolder only
 * builds DeleteFeatureViewHolder, the cast in onBindViewHolder holds.
 */
package app.deletefeatures

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.IconRowBinding
import app.text.CommonUtils
import compat.ColorResolver
import com.pelnenex.androlinxo.featurebase.R

class DeleteFeaturesAdapter(internal val items: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as DeleteFeatureViewHolder
        viewHolder.binding.label.text = items[position]
        // Every row gets the same tint and drawable, set again on each bind, so recycled rows stay
        // the same.
        viewHolder.binding.icon.imageTintColor = CommonUtils.getColorCompat(R.color.primaryNegative)
        viewHolder.binding.icon.image = ColorResolver.getDrawable(viewHolder.binding.icon.context, R.drawable.ic_close_round)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.delete_user_row, parent, false)
        return DeleteFeatureViewHolder(IconRowBinding.bind(view))
    }
}
