/*
 * Adapter delegate that claims list items tagged as settings buttons, inflates the button row
 * layout for them and binds each matching SettingsButtonItem to a BudgetSettingsButtonViewHolder.
 * isForViewType decides which positions reach onBindViewHolder.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters.adapter.delegate.button

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters.model.ISettingsItem
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters.model.SettingsButtonItem
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters.model.SettingsItemTag

class BudgetSettingsButtonDelegate : AdapterDelegate<List<ISettingsItem>>() {

    public override fun onBindViewHolder(items: List<ISettingsItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        // The casts hold only because isForViewType matched this position; a button-tagged item of
        // another class would throw ClassCastException. Payloads are ignored, so every bind is a
        // full rebind.
        val itemData = items[position] as SettingsButtonItem
        (holder as BudgetSettingsButtonViewHolder).bind(itemData)
    }

    public override fun isForViewType(items: List<ISettingsItem>, position: Int): Boolean {
        // Compares the item's integer tag with an enum ordinal, so tag values depend on
        // SettingsItemTag's declaration order.
        return items[position].tag == SettingsItemTag.SettingsButton.ordinal
    }

    public override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the view itself; the parent only
        // supplies layout params.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.v2_budget_settings_button_layout, parent, false)
        return BudgetSettingsButtonViewHolder(view)
    }
}
