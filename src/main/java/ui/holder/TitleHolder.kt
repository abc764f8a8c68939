/*
 * Binds a title row by finding its title text view inside a ConstraintLayout root and wrapping it
 * in TextViewHolder2.
 */
package ui.holder

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextViewHolder2
import androidx.viewbinding.ViewBindings

class TitleHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
    val binding: TextViewHolder2

    init {
        binding = itemView.run {
            val id = com.pelnenex.androlinxo.featurebase.R.id.title
            // A missing id throws NullPointerException naming the resource; a non-TextView throws
            // ClassCastException.
            val titleTextView = (ViewBindings.findChildViewById<View>(this, id) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}"))
            // The root view must be a ConstraintLayout
            this as ConstraintLayout
            TextViewHolder2(titleTextView)
        }
    }
}
