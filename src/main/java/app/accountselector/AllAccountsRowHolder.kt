/*
 * Holds the all-accounts checkbox row and, acting as its own listener, applies a check or uncheck
 * to every row in the presenter's list.
 */
package app.accountselector

import android.view.View
import android.widget.CompoundButton
import app.value.ResultValue
import app.value.BooleanValue

class AllAccountsRowHolder(val adapter: AccountSelectorAdapter, view: View) :
    AccountViewHolder2(view), CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Sets the tag-2 flag and every account's flag for the current mode, then redraws all
        // rows. onBindViewHolder detaches listeners while rebinding, so the per-row handler does
        // not fire again.
        adapter.presenter.items.forEach {
            when (it.tag) {
                2 -> {
                    (it as BooleanValue).value = isChecked
                }
                0 -> {
                    adapter.presenter.setSelected((it as ResultValue).account, isChecked)
                }
            }
        }
        (adapter.presenter.view as AccountSelectorFragment).adapter.notifyDataSetChanged()
    }

    init {
        checkBox.setText("Tous les comptes")
    }
}
