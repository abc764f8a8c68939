/*
 * Row holder that shows a SettingsCommentItem's comment in a single text view.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters.adapter.delegate.comment

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.binding.SingleTextBinding2

import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters.model.SettingsCommentItem

class BudgetSettingsCommentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Created once per holder and reused on every rebind.
     */
    private val dataBinding = SingleTextBinding2.bind(itemView)

    fun bind(comment: SettingsCommentItem) {
        dataBinding.run {
           text.setText(comment.comment)
        }
    }
}
