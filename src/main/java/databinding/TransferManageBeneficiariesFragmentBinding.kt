package databinding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.androlinxo.featurebase.components.ProgressBar
import com.pelnenex.androlinxo.platypus3000.buttons.LargeButton
import com.pelnenex.androlinxo.platypus3000.emptystate.EmptyStateView

/** The manage-beneficiaries step (transfer_manage_beneficiaries_fragment), built by OrderManageBeneficiariesFragment. */
class TransferManageBeneficiariesFragmentBinding(
    val root: ConstraintLayout,
    val addBeneficiaryLargeButton: LargeButton,
    val recyclerView: RecyclerView,
    val emptyState: EmptyStateView,
    val progressBar: ProgressBar,
    val firstText: TextView,
    val secondText: TextView
)
