/*
 * Fills a RecyclerView with one header row followed by one row per bank account. getItemViewType
 * gives type 1 to position 0 and type 2 to every other position, and onCreateViewHolder inflates
 * the header or account layout from that type. onBindViewHolder picks the holder class again from
 * the position, giving the header the bank name and an HTML sync message and each account row its
 * name and formatted balance.
 */
package app.event

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.account.model.BankAccount
import app.dialog.FinancialValue
import app.tracking.data.BaseEncoder

import com.pelnenex.androlinxo.featurebase.R

class BankAccountsAdapter(
    val bankName: String,
    val accounts: List<BankAccount>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        if (position == 0) return 1 // header
        return 2 // account row
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        val holder = if (type == 1) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.loginprocess_loader_header_row, parent, false)
            HeaderViewHolder2(view)
        } else {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.loginprocess_loader_account_row, parent, false)
            AccountSyncViewHolder(itemView)
        }
        return holder
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast relies on position 0 being the only type 1 row, so changing getItemViewType
        // alone would throw a ClassCastException here.
        if (position == 0) {
            (holder as HeaderViewHolder2).apply {
                bankName(bankName)
                accountSyncMessage(BaseEncoder.getHtmlString(R.string.loginprocess_loader_account_sync_message))
            }
        } else {
            (holder as AccountSyncViewHolder).apply{
                // The position is shifted past the header, so position 3 reads accounts[2].
                val bankAccount = accounts[position - 1]
                val amount = bankAccount.balance?.amount?.amount
                // rows without a balance amount show the name with an empty balance
                if (amount != null) {
                    val name = bankAccount.name
                    val value = FinancialValue(amount).toString()
                    binding.firstText.text = name
                    binding.secondText.text = value
                } else {
                    binding.firstText.text = bankAccount.name
                    // Clearing the text matters because a recycled holder still shows the previous
                    // row's balance.
                    binding.secondText.text = ""
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return accounts.size + 1  //because of the first header on the list
    }

}
