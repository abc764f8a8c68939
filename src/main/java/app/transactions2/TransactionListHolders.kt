package app.transactions2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.androlinxo.platypus3000.emptystate.EmptyStateView

/*
 * The holders of TransactionListAdapter's plainer rows; the adapter looks their views up once,
 * when it creates each holder.
 */

/** The ad row (type 8). */
class AdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var containerLayout: View
    lateinit var mainText: TextView
    lateinit var messageText: TextView
}

/** The date section header (type 1); numberText shows the page's "shown/available" count. */
class DateHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var dateText: TextView
    lateinit var numberText: TextView
}

/** The search summary on top of the list (type 5). */
class HeaderInfoViewHolder2(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var labelText: TextView
    lateinit var dateRangeText: TextView
    lateinit var accountNameText: TextView
    lateinit var amountRangeText: TextView
    lateinit var categoryText: TextView
    lateinit var amountTotalText: TextView
    lateinit var amountTotalSublabelText: TextView
    lateinit var numberText: TextView
}

/** The no data message (type 2). */
class NoDataViewHolder2(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var informationText: TextView
}

/** The loader row (type 3): nothing to bind. */
class LoaderViewHolder2(view: View) : RecyclerView.ViewHolder(view)

/** The empty state (type 7). */
class EmptyStateViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var emptyStateView: EmptyStateView
}

/** The pending balance card (type 9). */
class PendingBalanceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var amountText: TextView
}
