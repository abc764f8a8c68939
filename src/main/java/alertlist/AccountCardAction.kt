package alertlist

import android.view.View
import com.pelnenex.androlinxo.platypus3000.emptystate.EmptyStateView

/**
 * Row shown when the alert list is empty (alert_empty).
 */
class AccountCardAction(view: View, variant: Int) : BaseAlertViewHolder(view, variant) {
    lateinit var emptyStateView: EmptyStateView
}
