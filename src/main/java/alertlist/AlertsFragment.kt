package alertlist

import android.view.View
import android.widget.TextView
import com.pelnenex.androlinxo.platypus3000.icons.IconView

/**
 * Row of an information message in the alert list (alert_info_row).
 */
class AlertsFragment(view: View, variant: Int) : BaseAlertViewHolder(view, variant) {
    var messageTextView: TextView? = null
    var iconView: IconView? = null
}
