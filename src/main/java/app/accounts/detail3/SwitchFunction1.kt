package app.accounts.detail3

import app.account.calc.MiscUtils
import app.banking.cards.ActionCardItem
import app.model.AccountForecastItem
import app.model.ErrorItem
import app.model.PendingItem
import app.model.PointValue
import app.model.SavingFamilyItem
import app.util.Strings
import com.google.gson.GsonBuilder
import com.pelnenex.androlinxo.featurebase.ui.order.model.OrderInternalBeneficiaryModel
import com.pelnenex.androlinxo.featurebase.ui.order.model.OrderPayerModel
import com.pelnenex.androlinxo.featurebase.ui.transfer.definition.accounts.model.AccountModel
import com.pelnenex.androlinxo.featurebase.ui.transfer.definition.accounts.model.BeneficiaryModel
import com.pelnenex.androlinxo.featurebase.ui.transfer.definition.accounts.model.ConnectionModel
import com.pelnenex.androlinxo.featurebase.ui.transfer.historical.model.PaymentModel
import com.pelnenex.gwt.rpc.client.dto.tx.TransactionInfo
import com.pelnenex.gwt.rpc.client.pfm.events.SyncEvent
import logging.AppLogger
import okhttp3.ResponseBody

/**
 * Behaviour is chosen by switch. Every branch except 1, 3, 4 and unknown values needs a non-null
 * argument, or !! throws NullPointerException.
 */
class SwitchFunction1 (private val switch: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?):Any? {
        return when (switch) {
            // True only when the item is none of the six listed types; for example, an ErrorItem
            // or PendingItem gives false.
            0 -> p1!!.let {
                !((it is AccountForecastItem) or (it is ActionCardItem) or (it is SavingFamilyItem) or (it is PendingItem) or (it is PointValue) or (it is ErrorItem))
            }

            // Branches 1, 3 and 4 ignore the argument, so null is accepted there.
            1 -> Unit

            2 -> p1!!.let {
                AppLogger.tree.errorWithThrowable(
                    it as Throwable,
                    "error on init()"
                )
            }

            3 -> Unit

            4 -> Unit

            5 -> p1!!.let {
                // The tag is set first so that this error is logged under SyncState.
                AppLogger.tree.tag("SyncState")
                AppLogger.tree.errorWithThrowable(
                    it as Throwable,
                    "error"
                )
            }

            6 -> p1!!.let {
                // Branches 6 to 19 return a sort key of the given model, and the cast throws
                // ClassCastException for any other type.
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

            12 -> p1!!.let {
                AppLogger.tree.errorWithThrowable(
                    it as Throwable,
                    "observe Error"
                )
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

            20 -> p1!!.let {
                // The cast only checks the type, throwing ClassCastException on mismatch; the same
                // object is returned.
                it as ArrayList<*>
                it
            }
            21->p1!!.let{
                AppLogger.tree.errorWithThrowable(it as Throwable,"errorFetch")
            }
            22->p1!!.let{
                // string() reads and consumes the whole body, which is then parsed as JSON into
                // MiscUtils; this branch always returns null.
                Strings.verify(GsonBuilder().create().fromJson((it as ResponseBody).string(),MiscUtils::class.java))
                null
            }
            23->p1!!.let{
                AppLogger.tree.errorWithThrowable(it as Throwable,"init")
            }
            24->p1!!.let{
                AppLogger.tree.errorWithThrowable(it as Throwable,"error")
            }
            25 -> p1!!.let{
                AppLogger.tree.errorWithThrowable(it as Throwable,"register")
            }
            26 -> p1!!.let{
                it as SyncEvent
                it
            }
            27 -> p1!!.let{
                it as String
                it
            }
            28 -> p1!!.let{
                 it as TransactionInfo
                it
            }




            else -> true
        }
    }
}
