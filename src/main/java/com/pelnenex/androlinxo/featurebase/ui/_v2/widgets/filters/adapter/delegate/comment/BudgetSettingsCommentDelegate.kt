/*
 * Adapter delegate that claims list items tagged as settings comments, inflates the comment row
 * layout and binds each matching SettingsCommentItem to a BudgetSettingsCommentViewHolder.
 * isForViewType decides which positions reach onBindViewHolder.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters.adapter.delegate.comment

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters.model.ISettingsItem
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters.model.SettingsCommentItem
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters.model.SettingsItemTag

class BudgetSettingsCommentDelegate : AdapterDelegate<List<ISettingsItem>>() {

    public override fun onBindViewHolder(items: List<ISettingsItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        // The casts hold only because isForViewType matched this position; a comment-tagged item
        // of another class would throw ClassCastException. Payloads are ignored.
        val itemData = items[position] as SettingsCommentItem
        (holder as BudgetSettingsCommentViewHolder).bind(itemData)
    }

    public override fun isForViewType(items: List<ISettingsItem>, position: Int): Boolean {
        // Relies on the tag equalling SettingsItemTag.SettingsComment's ordinal, so reordering
        // that enum changes the match.
        return items[position].tag == SettingsItemTag.SettingsComment.ordinal
    }

    public override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.v2_budget_settings_comment_layout, parent, false)
        return BudgetSettingsCommentViewHolder(view)
    }
}
