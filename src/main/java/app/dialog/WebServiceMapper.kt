package app.dialog

import android.view.View
import com.pelnenex.androlinxo.featurebase.ui.accountdetails.AccountDetailsActivity
import com.pelnenex.androlinxo.featurebase.ui.braze.BrazeContentCardsActivity
import com.pelnenex.androlinxo.featurebase.ui.identity.deleteuser.DeleteUserActivity

/**
 * Runs one of several mappings or UI actions chosen by code, with input cast to the type that
 * branch expects. A mismatched input throws ClassCastException. Codes 12, 13, 14 and 17 act here;
 * the wire-to-domain mappings (codes 20 and up) are WebServiceDomainMapper's; the codes that
 * nothing builds stand in WebServiceMapperInternals.kt, out of the build.
 */
class WebServiceMapper(
    val input: Any,
    val code: Int
) : Function0<Any?> {
    /**
     * Branches that only act, such as the back-press and click branches, return Unit. The others
     * return the built object or a value from the called function.
     */
    override fun invoke(): Any? {
        when (code) {
            12 -> {
                (input as AccountDetailsActivity).onBackPressed()
                return Unit
            }
            13 -> {
                (input as BrazeContentCardsActivity).onBackPressed()
                return Unit
            }
            14 -> {
                (input as DeleteUserActivity).onBackPressed()
                return Unit
            }
            17 -> {
                val listener = input as View.OnClickListener
                // The listener is called with a null View, so it must not use its argument.
                listener.onClick(null)
                return Unit
            }
            else -> {
                return WebServiceDomainMapper(input, code).invoke()
            }
        }
    }
}
