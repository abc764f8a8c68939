/*
 * Binds a connection row in a RecyclerView: the constructor looks up the logo and name views once
 * and fails fast if either is missing, and bind writes the connection name and hides the logo.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.definition.accounts.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import app.binding.IconTextBinding2
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.transfer.definition.accounts.model.ConnectionModel
import views.findViewByIdInChildren
import androidx.viewbinding.ViewBindings

internal class ConnectionModelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding: IconTextBinding2

    init {
        // The root view must be a ConstraintLayout; any other root type throws ClassCastException
        // here.
        val contentView = itemView as ConstraintLayout
        val logo = ViewBindings.findChildViewById<ImageView>(contentView, R.id.logoImageView)
        // The name is only searched for when the logo exists, so a null name may just mean that
        // the logo was missing.
        val name = logo?.let { ViewBindings.findChildViewById<TextView>(contentView, R.id.nameTextView) }

        // Report the first view that could not be found.
        if (logo == null || name == null) {
            val missingId = itemView.resources.getResourceName(if (logo == null) R.id.logoImageView else R.id.nameTextView)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        binding = IconTextBinding2(logo,name)
    }

    fun bind(model: ConnectionModel) = binding.run {
        text.text = model.name
        logo.isGone = true
    }
}
