/*
 * Displays rows whose count and content come entirely from weakly held AdapterCallbacks, with each
 * row inflated from the monthly amount layout into a MonthlyAmountViewHolder. Once the callbacks
 * are cleared, the list reports zero items and binding only attaches the click listener.
 */
package app.holder3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import views.setClickAction
import com.pelnenex.androlinxo.featurebase.R
import java.lang.ref.WeakReference

class MonthlyAmountAdapter(viewModel: WeakReference<AdapterCallbacks>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val viewModel: WeakReference<AdapterCallbacks> = viewModel

    override fun getItemCount(): Int {
        val callbacks = viewModel.get()
        return if (callbacks != null) callbacks.getItemCount() else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val rowHolder = holder as MonthlyAmountViewHolder
        val callbacks = viewModel.get()
        if (callbacks != null) {
            callbacks.onBindViewHolder(rowHolder, position)
        }
        // Each bind replaces the row's listener with one holding the position given here, and that
        // position is what onClickCategory receives.
        rowHolder.itemView.setClickAction(CategoryClickListener(this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MonthlyAmountViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.monthly_amount_row, parent, false))
    }

}
