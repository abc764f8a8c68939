/*
 * Holds the views of one alert row as nullable fields that stay null until assigned, so each
 * reader has to allow for a row whose view was never set.
 */
package alertlist

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelnenex.androlinxo.platypus3000.icons.CategoryView
import com.pelnenex.androlinxo.platypus3000.icons.IconView

/**
 * Row of one alert (alert_row); AlertsAdapter fills the views after inflating it.
 */
class AlertViewHolder(view: View, variant: Int) : BaseAlertViewHolder(view, variant) {
    /**
     * The constructor sets none of these fields; the variant goes only to BaseAlertViewHolder.
     */
    var mainConstraintLayout: ConstraintLayout? = null
    var deleteButtonView: View? = null
    var iconView: IconView? = null
    var categoryView: CategoryView? = null
    var labelTextView: TextView? = null
    var categoryTextView: TextView? = null
    var accountTextView: TextView? = null
    var amountTextView: TextView? = null
    var dateTextView: TextView? = null
    var actionIconView: IconView? = null
    var checkButtonImageView: ImageView? = null
    var checkButtonView: View? = null
    var checkedImageView: ImageView? = null
    var checkButtonTextView: TextView? = null
}
