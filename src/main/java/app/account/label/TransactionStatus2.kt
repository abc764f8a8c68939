/*
 * Reads TransactionInfo.status strings to decide whether a transaction is terminal or pending, and
 * to pick its localized label.
 */
package app.account.label

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.gwt.rpc.client.dto.tx.TransactionInfo
import app.text.CommonUtils.getStringRes

fun TransactionInfo.isTerminal(): Boolean {
   with(this) {
      // Only REJECTED, CANCELLED and EXPIRED count; BOOKED and REFUNDED do not.
      return (
         status == "REJECTED" ||
            status == "CANCELLED" ||
            status == "EXPIRED")
   }
}

val TransactionInfo.statusLabel: String? get() {
   // A null or unlisted status yields null; OTHER shares the pending label, matching isPending.
   return when (status ?: return null) {
      "PENDING" -> getStringRes(R.string.transaction_pending)
      "OTHER" -> getStringRes(R.string.transaction_pending)
      "EXPIRED" -> getStringRes(R.string.transaction_expired)
      "REFUNDED" -> getStringRes(R.string.transaction_refunded)
      "REJECTED" -> getStringRes(R.string.transaction_rejected)
      "BOOKED" -> getStringRes(R.string.transaction_booked)
      "CANCELLED" -> getStringRes(R.string.transaction_cancelled)
      else -> null
   }
}

/**
 * Defines a transaction as been pending.
 */
fun TransactionInfo.isPending(): Boolean {
   return status == "PENDING" || status == "OTHER"
}
