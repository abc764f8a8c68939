package balance

import app.dialog.WebServiceDomainMapper
import com.pelnenex.api.v2.domain.account.GainWebService
import com.pelnenex.api.v2.domain.investments.AmountWebService
import com.pelnenex.domain.investments.Amount
import com.pelnenex.domain.investments.Gain
import com.pelnenex.api.v2.domain.investments.BalanceWebService
import com.pelnenex.domain.investments.Balance
import com.pelnenex.domain.investments.OptionalBalance

class BalanceFactory(
    val service: BalanceWebService,
    val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        // Kind 0 requires both amount and date; any other kind allows them to be missing
        return if (kind == 0) {
            // Throws NullPointerException when amountWebservice, the fetched amount or date is
            // null.
            Balance(
                service.amountWebservice?.let { toAmount(it) }!!,
                service.date!!
            )
        } else {
            OptionalBalance(
                service.amountWebservice?.let { toAmount(it) },
                service.date
            )
        }
    }

    companion object {
        /** Runs a mapping; a required field that is missing makes it throw, which gives null here. */
        @JvmStatic
        fun mapOrNull(mapping: () -> Any?): Any? = try {
            mapping()
        } catch (e: Exception) {
            null
        }

        @JvmStatic
        fun toAmount(service: AmountWebService): Amount = WebServiceDomainMapper(service, 27).invoke() as Amount

        @JvmStatic
        fun toGain(service: GainWebService): Gain = WebServiceDomainMapper(service, 24).invoke() as Gain
    }
}
