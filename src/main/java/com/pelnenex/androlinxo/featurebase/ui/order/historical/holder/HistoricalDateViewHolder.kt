/*
 * Binds one date header row: the constructor finds the date TextView once and wraps it in a
 * TextViewHolder, and bind copies the model's already formatted date text into it.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.historical.holder

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextViewHolder
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.order.historical.model.HistoricalDateModel
import androidx.viewbinding.ViewBindings

class HistoricalDateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding = bindViews(itemView)

    private fun bindViews(itemView: View): TextViewHolder {
        // If dateTextView is missing, this throws NullPointerException with the resource name, so
        // a wrong layout fails when the holder is created rather than at bind.
        val dateTextView: TextView = ViewBindings.findChildViewById<View>(itemView, R.id.dateTextView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.dateTextView)}")
        // The item root is expected to be a ConstraintLayout
        itemView as ConstraintLayout
        return TextViewHolder(dateTextView)
    }

    fun bind(model: HistoricalDateModel) {
        binding.textView.text = model.date
    }
}
