/*
 * Navigation directions to the investment details destination: the investment ids, the optional
 * pocket ids, the availabilities flag and the account id are packed into a Bundle under fixed
 * string keys.
 */
package app.accounts.detail2

import android.os.Bundle
import com.pelnenex.androlinxo.featurebase.R
import androidx.navigation.NavDirections

data class InvestmentDetailsAction(val investmentsIds: Array<String>, val pocketsIds: Array<String>?, val fromAvailabilities: Boolean, val accountId: String) : NavDirections {

    override val actionId = R.id.investmentDetailsAction

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            bundle.putStringArray("investmentsIds", this.investmentsIds)
            // pocketsIds may be null, and putStringArray then stores null under its key.
            bundle.putStringArray("pocketsIds", this.pocketsIds)
            bundle.putBoolean("fromAvailabilities", this.fromAvailabilities)
            bundle.putString("accountId", this.accountId)
            return bundle
        }
}
