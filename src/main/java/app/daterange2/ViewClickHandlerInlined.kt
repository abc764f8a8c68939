package app.daterange2

import android.view.View
import com.pelnenex.androlinxo.featurebase.ui.transfer.credentials.TransferCredentialActivity
import com.pelnenex.androlinxo.featurebase.ui.transfer.definition.TransferDefinitionFragment
import com.pelnenex.androlinxo.featurebase.ui.transfer.definition.`TransferDefinitionFragment$showCancelPopup$1`
import app.accountdetail.ActionMarker

// The kinds of the R8-merged ViewClickHandler that nothing creates: the transfer credential screen's
// back button (11) and the older transfer definition flow's cancel popup (12, a screen left out of
// the build), and the empty state's button (16, which EmptyStateView holds inline). This file stays
// out of the build (see README).
class ViewClickHandlerInlined(val activity: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            11 -> TransferCredentialActivity.onBackButtonClicked(activity as TransferCredentialActivity,v)
            12 -> `TransferDefinitionFragment$showCancelPopup$1`.onPopupButtonClick(activity as TransferDefinitionFragment, v)
            16 -> (activity as ActionMarker).onButtonTap?.invoke()
        }
    }
}
