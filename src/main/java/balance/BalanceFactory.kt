package balance

import app.ui2.fetchAmount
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
                service.amountWebservice?.fetchAmount()!!,
                service.date!!
            )
        } else {
            OptionalBalance(
                service.amountWebservice?.fetchAmount(),
                service.date
            )
        }
    }
}
