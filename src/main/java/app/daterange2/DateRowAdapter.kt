/*
 * Binds preset date ranges to search_date_row rows for the date picker: each row shows the range's
 * name and formatted dates, carries the range as its tag for the click handler, and gets a premium
 * icon, a check mark or no icon. callbacks must be the DatePickerPresenter, whose
 * featureRepository gives the visible-history limit and whose selectedRange marks the checked row.
 */
package app.daterange2

import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.PresenterContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.data.shared.client.PelnenexDate
import com.pelnenex.data.shared.client.permissions.Feature
import app.tracking.data.BaseEncoder
import compat.ColorResolver
import user.UserRepository
import app.transactions3.DatesRange
import app.account.label.DateRangeFormatter

class DateRowAdapter (val values: ArrayList<DatesRange>, val callbacks: PresenterContract) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = values.size
    override fun getItemViewType(position: Int): Int {
        return values.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        (holder as DateRangeViewHolder).apply{
            val date = values[position]
            titleView.text = date.displayName
            subtitleView.text = DateRangeFormatter.format(date, null, null)
            mainLayout.tag = date
            val startDate = date.startDate
            val presenter = callbacks as DatePickerPresenter
            // A missing VisibleHistory permission gives -1, which skips the limit check.
            var level = (presenter.featureRepository as UserRepository).getPermission(Feature.VisibleHistory)?.value ?: -1
            val icon = selectionIcon
            if(level >= 0){
                val todayDate = PelnenexDate.today()
                // first month still visible: `level` months before the current one
                val validDate = if(todayDate.month > level)
                    PelnenexDate(todayDate.year,todayDate.month - level,1)
                else
                    PelnenexDate(todayDate.year - 1,todayDate.month + 12 - level,1)
                // E.g. in March with level 5 the subtraction would go below 1, so validDate is 1
                // October of the year before; rows starting before that month get the premium icon
                // and skip the check mark. startDate must be non-null here.
                if(startDate!!.year < validDate.year || (startDate.year == validDate.year && startDate.month < validDate.month)){
                    icon.setImageDrawable(ColorResolver.getDrawable(icon.context, R.drawable.ic_premium))
                    icon.visibility = View.VISIBLE
                    return@apply
                }
            }

            // Each branch sets visibility because holders are reused for other rows.
            val selected = presenter.selectedRange
            if(selected != null && selected == date && selected.displayName != null && selected.displayName == date.displayName){
                icon.setImageResource(R.drawable.ic_check)
                icon.visibility = View.VISIBLE
            }else{
                icon.visibility = View.GONE
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : RecyclerView.ViewHolder {
        return DateRangeViewHolder(this,LayoutInflater.from(parent.context)
            .inflate(R.layout.search_date_row, parent, false))
    }
}
