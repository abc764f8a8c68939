/*
 * Row holder for a settings button that shows the account name and switch state from a
 * SettingsButtonItem and sends taps to the item's callback.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters.adapter.delegate.button

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import views.setClickAction
import app.binding.AccountSwitchBinding

import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters.model.SettingsButtonItem

class BudgetSettingsButtonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Created once per holder and reused each time the holder is rebound to another item.
     */
    private val dataBinding = AccountSwitchBinding.bind(itemView)

    fun bind(button: SettingsButtonItem) {
        dataBinding.run {
            accountName.setText(button.accountName)
            switchButton.isChecked = button.activated

            // Both the whole row and the switch trigger the item's click action
            dataBinding.root.setClickAction { button.onItemClick?.invoke() }
            // With a null onItemClick, taps on the row or switch call nothing.
            dataBinding.switchButton.setClickAction { button.onItemClick?.invoke() }
        }
    }
}
