/*
 * Binds one alias row of a RecyclerView. On construction the holder looks up each child view by
 * ID, throwing a NullPointerException that names any missing resource, and keeps a binding holding
 * only the delete view and two text views. bind then shows the alias label, the IBAN after
 * BaseEncoder.maskCardNumber, and a delete callback. The root view must be a SwipeLayout.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.beneficiaries.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.swipe.SwipeLayout
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.order.beneficiaries.model.AliasModel
import app.binding.DividerTitleBinding
import app.tracking.data.BaseEncoder
import androidx.viewbinding.ViewBindings
import views.setClickAction

class AliasViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Built once in the constructor, so a layout missing a required view fails when the holder is
     * created, not at bind time.
     */
    private val binding = bindViews(itemView)

    // Every child view of the layout is required, also those the binding does not keep
    private fun bindViews(itemView: View): DividerTitleBinding {
        val backgroundConstraintLayout: ConstraintLayout = ViewBindings.findChildViewById(
            itemView,
            R.id.backgroundConstraintLayout
        ) ?: throw throwMissingViewException(R.id.backgroundConstraintLayout, itemView)

        val deleteTextView: TextView = ViewBindings.findChildViewById(
            itemView,
            R.id.deleteTextView
        ) ?: throw throwMissingViewException(R.id.deleteTextView, itemView)

        val deleteView: View = ViewBindings.findChildViewById(
            itemView,
            R.id.deleteView
        ) ?: throw throwMissingViewException(R.id.deleteView, itemView)

        val foregroundConstraintLayout: ConstraintLayout = ViewBindings.findChildViewById(
            itemView,
            R.id.foregroundConstraintLayout
        ) ?: throw throwMissingViewException(R.id.foregroundConstraintLayout, itemView)

        val ibanTextView: TextView = ViewBindings.findChildViewById(
            itemView,
            R.id.ibanTextView
        ) ?: throw throwMissingViewException(R.id.ibanTextView, itemView)

        val logoImageView: ImageView = ViewBindings.findChildViewById(
            itemView,
            R.id.logoImageView
        ) ?: throw throwMissingViewException(R.id.logoImageView, itemView)

        val nameTextView: TextView = ViewBindings.findChildViewById(
            itemView,
            R.id.nameTextView
        ) ?: throw throwMissingViewException(R.id.nameTextView, itemView)

        // The cast throws ClassCastException for any other root type; the result is never used, so
        // it only checks the root.
        val swipe: SwipeLayout = itemView as SwipeLayout

        // Only three of the found views are kept; the other lookups serve purely as presence
        // checks.
        return DividerTitleBinding(
            deleteView,
            ibanTextView,
            nameTextView
        )
    }

    /**
     * Returns rather than throws, so each caller writes throw itself; getResourceName turns the
     * numeric ID into its full resource name for the message.
     */
    private fun throwMissingViewException(id: Int, itemView: View): NullPointerException =
        NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(id))

    fun bind(model: AliasModel, onDeleteClick: ((AliasModel) -> Unit)? = null){
        binding.subtitleText.text = model.alias.label
        val iban = BaseEncoder.maskCardNumber(model.alias.account.iban)
        binding.titleText.text = iban
        // The lambda captures this call's model; with the default null callback a click on
        // deleteView does nothing.
        binding.deleteView.setClickAction { onDeleteClick?.invoke(model) }
    }
}
