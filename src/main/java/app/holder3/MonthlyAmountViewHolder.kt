/*
 * Looks up the row's four text views by ID when the holder is created and wraps them in a
 * FourTextBinding. It throws immediately if any of the views is missing.
 */
package app.holder3

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.FourTextBinding
import androidx.viewbinding.ViewBindings
import com.pelnenex.androlinxo.featurebase.R

class MonthlyAmountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ItemHolder {
    val binding:  FourTextBinding
    init {
        // Lookup proceeds in order (balance, date, expenses, income) and stops at the first view
        // not found, with id tracking the current step.
        var id = R.id.monthly_amount_row_balance
        var found: FourTextBinding? = null
        val balance = ViewBindings.findChildViewById<TextView>(itemView, id)
        if (balance != null) {
            id = R.id.monthly_amount_row_date
            val date = ViewBindings.findChildViewById<TextView>(itemView, id)
            if (date != null) {
                id = R.id.monthly_amount_row_expenses
                val expenses = ViewBindings.findChildViewById<TextView>(itemView, id)
                if (expenses != null) {
                    id = R.id.monthly_amount_row_income
                    val income = ViewBindings.findChildViewById<TextView>(itemView, id)
                    if (income != null) {
                        val root = itemView as RelativeLayout
                        found = FourTextBinding(balance, date, expenses, income)
                    }
                }
            }
        }
        // id still holds the ID that failed. For example, if the date view is absent, the message
        // names monthly_amount_row_date.
        if (found == null) {
            throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(id))
        }
        binding = found
    }
}
