/*
 * Binds a label-and-value row by finding its name and value text views inside a ConstraintLayout
 * root. The binding is built once per holder.
 */
package ui.holder

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.DetailedInfoBinding
import androidx.viewbinding.ViewBindings

class DetailedInfoHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
    val binding: DetailedInfoBinding

    init {
        binding = itemView.run {
            // A missing id throws NullPointerException naming the resource; a view that is not a
            // TextView throws ClassCastException.
            var viewId = com.pelnenex.androlinxo.featurebase.R.id.detailedInfoName
            val labelTextView =
                (ViewBindings.findChildViewById<View>(this, viewId) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(viewId)}"))
            viewId = com.pelnenex.androlinxo.featurebase.R.id.detailedInfoValue
            val valueTextView =
                (ViewBindings.findChildViewById<View>(this, viewId) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(viewId)}"))
            // The root view must be a ConstraintLayout
            this as ConstraintLayout
            // The name view goes first as the label and the value view second; swapping them would
            // swap the texts the caller sets.
            DetailedInfoBinding(
                labelTextView,
                valueTextView
            )
        }
    }
}
