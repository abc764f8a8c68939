/*
 * Navigation directions to the allocation details destination. They pass the possibly null bank
 * account id in a newly built argument bundle.
 */
package app.accounts.detail2

import android.os.Bundle
import androidx.navigation.NavDirections
import com.pelnenex.androlinxo.featurebase.R

data class AllocationDetailsAction(val bankAccountId: String?) : NavDirections {
    override val actionId: Int get() = R.id.allocationDetailsAction
    override val arguments: Bundle
        get() = Bundle().apply {
            putString("bankAccountId", this@AllocationDetailsAction.bankAccountId)
        }
}
