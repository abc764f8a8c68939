/*
 * Binds a header row by finding its single header text view in a ConstraintLayout root.
 */
package ui.holder

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.HeaderBinding
import androidx.viewbinding.ViewBindings

class HeaderHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
    val binding: HeaderBinding

    init {
        binding = itemView.run {
            val id = com.pelnenex.androlinxo.featurebase.R.id.header
            // A missing id throws NullPointerException with the resource name; a non-TextView
            // throws ClassCastException.
            val headerTextView = (ViewBindings.findChildViewById<View>(this, id) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}"))
            // The root view must be a ConstraintLayout
            this as ConstraintLayout
            HeaderBinding(headerTextView)
        }
    }
}
