/*
 * Renders the selector list from Tagged items whose tag picks the row: 2 is the all-accounts
 * checkbox, 1 a bank connection header and 0 an account checkbox. The items list is the
 * presenter's own list, so an adapter position indexes presenter.items directly. Checking an
 * account row writes the flag for the presenter's selectionMode through setSelected and keeps the
 * all-accounts row in step. The all-accounts checkbox is handled by its own AllAccountsRowHolder.
 */
package app.accountselector

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import app.value.ResultValue
import app.value.BooleanValue
import app.value.StringValue
import basemodels.Tagged
import com.pelnenex.androlinxo.featurebase.R

class AccountSelectorAdapter(
    val items: ArrayList<Tagged>,
    val presenter: AccountSelectorPresenter
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), CompoundButton.OnCheckedChangeListener {
    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].tag
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (items[position].tag == 1) {
            val header = items[position] as StringValue
            (holder as HeaderViewHolder2).title.text = header.value
        } else if (items[position].tag == 0) {

            val row = items[position] as ResultValue
            val accountHolder = holder as AccountViewHolder2
            // The listener is detached before the state is set, so a recycled checkbox does not
            // report the bound value as a user change; it is reattached at the end.
            accountHolder.checkBox.setOnCheckedChangeListener(null)
            // onCheckedChanged uses the position stored here to find the row again.
            accountHolder.checkBox.tag = position
            val checkBoxRight = accountHolder.checkBox
            checkBoxRight.setText(row.account.name)

            when (presenter.selectionMode) {
                0 -> {
                    // Mode 0 treats a null forecast flag as unchecked. Modes 1 and 2 can force the
                    // value because loadAccounts drops accounts whose savings or budget flag is
                    // null in those modes.
                    checkBoxRight.setChecked(row.account.includedInForecast ?: false)
                }
                1 -> {
                    checkBoxRight.setChecked(row.account.includedInSavings!!)
                }
                2 -> {
                    checkBoxRight.setChecked(row.account.includedInBudget!!)
                }
            }

            checkBoxRight.setOnCheckedChangeListener(this)
        } else if (items[position].tag == 2) {
            val allAccounts = items[position] as BooleanValue
            val allAccountsHolder = holder as AllAccountsRowHolder
            val checkBoxRight = allAccountsHolder.checkBox
            allAccountsHolder.checkBox.setOnCheckedChangeListener(null)

            checkBoxRight.setChecked(allAccounts.value)
            allAccountsHolder.checkBox.setOnCheckedChangeListener(allAccountsHolder)
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val index = buttonView.tag as Int
        val row = presenter.items[index] as ResultValue

        presenter.setSelected(row.account, isChecked)

        // True only when every account row (tag 0) is selected; headers and the all-accounts row
        // always pass. Example: A selected and B not gives false.
        val allChecked = presenter.items.all {
            !(it.tag == 0 && !presenter.isSelected((it as ResultValue).account))
        }

            val allAccounts = presenter.items[0] as BooleanValue
            // Index 0 holds the BooleanValue that loadAccounts inserts first, and it is redrawn
            // only when its value flips.
            if (allAccounts.value != allChecked) {
                allAccounts.value = allChecked
                (presenter.view as AccountSelectorFragment).adapter.notifyItemChanged(0)
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // The all-accounts row reuses the account row layout but gets a holder that handles its
        // own checkbox. Any type other than 1 or 2 gets a plain account holder.
        if (viewType == 2) {
            val view =
                LayoutInflater.from(parent.context).inflate(
                    R.layout.account_selector_row,
                    parent,
                    false
                )
            return AllAccountsRowHolder(this, view)
        } else if (viewType == 1) {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.account_group_selector_row, parent, false)
            val holder = HeaderViewHolder2(view)

            holder.title = view.findViewById(R.id.tv_name)


            return holder


        } else {
            val view =
                LayoutInflater.from(parent.context).inflate(
                    R.layout.account_selector_row,
                    parent,
                    false
                )
            return AccountViewHolder2(view)
        }
    }


}
