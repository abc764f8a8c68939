/*
 * Maps a switch code to the value that code's handler derives from p1: sort keys read through
 * static helpers on the order and transfer list models or, for code 22, a JSON check of an HTTP
 * error body. Every handled code asserts that p1 is non-null, so a null argument throws
 * NullPointerException before the cast, and a model of the wrong class throws ClassCastException.
 * Codes without a branch, such as 12, 20 and 21, return null.
 */
package app.accounts.detail3

import app.account.calc.MiscUtils
import app.util.Strings
import com.google.gson.GsonBuilder
import com.pelnenex.androlinxo.featurebase.ui.order.model.OrderInternalBeneficiaryModel
import com.pelnenex.androlinxo.featurebase.ui.order.model.OrderPayerModel
import com.pelnenex.androlinxo.featurebase.ui.transfer.definition.accounts.model.AccountModel
import com.pelnenex.androlinxo.featurebase.ui.transfer.definition.accounts.model.BeneficiaryModel
import com.pelnenex.androlinxo.featurebase.ui.transfer.definition.accounts.model.ConnectionModel
import com.pelnenex.androlinxo.featurebase.ui.transfer.historical.model.PaymentModel
import okhttp3.ResponseBody

/**
 * The kinds that R8 had merged into SwitchFunction1 and that nothing creates: the sort keys of the
 * payment-order and transfer lists' models (their lists sort with their own comparators) and a
 * JSON check of an error body. Out of the build.
 */
internal fun switchFunction1Internals(switch: Int, p1: Any?): Any? {
    // Codes 6 to 8 give the primary, secondary and tertiary keys, while the payer codes put the
    // secondary key first, at 9, then the primary at 10 and the tertiary at 11.
    return when (switch) {
            6 -> p1!!.let {
                OrderInternalBeneficiaryModel.sortKey(it as OrderInternalBeneficiaryModel)
            }

            7 -> p1!!.let {
                OrderInternalBeneficiaryModel.sortKeySecondary(it as OrderInternalBeneficiaryModel)
            }

            8 -> p1!!.let {
                OrderInternalBeneficiaryModel.sortKeyTertiary(it as OrderInternalBeneficiaryModel)
            }

            9 -> p1!!.let {
                OrderPayerModel.sortKeySecondary(it as OrderPayerModel)
            }

            10 -> p1!!.let {
                OrderPayerModel.sortKey(it as OrderPayerModel)
            }

            11 -> p1!!.let {
                OrderPayerModel.sortKeyTertiary(it as OrderPayerModel)
            }

            13 -> p1!!.let {
                AccountModel.sortKey(it as AccountModel)
            }

            14 -> p1!!.let {
                AccountModel.sortKeySecondary(it as AccountModel)
            }

            15 -> p1!!.let {
                AccountModel.sortKeyById(it as AccountModel)
            }

            16 -> p1!!.let {
                BeneficiaryModel.sortKey(it as BeneficiaryModel)
            }

            17 -> p1!!.let {
                BeneficiaryModel.sortKeyById(it as BeneficiaryModel)
            }

            18 -> p1!!.let {
                ConnectionModel.sortKey(it as ConnectionModel)
            }

            19 -> p1!!.let {
                PaymentModel.sortKey(it as PaymentModel)
            }

            22->p1!!.let{
                // The body is read whole with string(), which consumes it, and parsed with a
                // default Gson into MiscUtils. Malformed JSON makes Gson throw, and the branch
                // yields null whatever the check returns.
                Strings.verify(GsonBuilder().create().fromJson((it as ResponseBody).string(),MiscUtils::class.java))
                null
            }
        else -> null
    }
}
