package paymentslocal

import app.cache.RoutesCache
import app.currency.TransferPayment

/** What the payments repository keeps for the session: the transfer being prepared, the last one sent, the routes. */
class PaymentsLocalRepository {
    var transferPayment: TransferPayment = TransferPayment()
    var sentTransferPayment: TransferPayment? = null
    var other: RoutesCache = RoutesCache()
}
