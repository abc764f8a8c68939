package com.braze.ui.inappmessage.views

import android.content.Intent
import android.net.Uri
import android.view.View
import app.accounts.detail3.AccountDetailsAdapter
import app.banking.cards.DeferredCardItem
import app.transactions3.AccountKind
import app.transactions3.TransactionSearchParams
import com.pelnenex.androlinxo.featurebase.ui.BlockingScreenActivity
import com.pelnenex.androlinxo.featurebase.ui.transaction.list.TransactionsListActivity
import com.pelnenex.data.shared.client.pfm.transactions.TransactionStatus

/**
 * The blocking screen's link button (kind 7): opens the link; the account detail's deferred card
 * (kind 12): its pending transactions. The other kinds that R8 had merged
 * into this listener are the compiled click blocks of screens that hold those blocks inline; they
 * stand in ActionClickListenerInternals.kt, out of the build.
 */
class ActionClickListener(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val payload: Any?,
) : View.OnClickListener {

    /**
     * The value of kind fixes which types owner and payload must have; a listener built with a
     * mismatched pair throws ClassCastException only when the view is clicked, not when the
     * listener is created.
     */
    override fun onClick(view: View) {
        // Kinds 7 (BlockingScreenActivity) and 12 (the account detail's deferred card) are built;
        // any other kind does nothing.
        when (kind) {
            12 -> {
                val owner = owner as AccountDetailsAdapter
                val item = payload as DeferredCardItem
                val accountId = item.accountId
                val amount = item.amount.value
                val searchParams = TransactionSearchParams()
                searchParams.titleCriteria = AccountKind.BankAccount
                searchParams.accountId = accountId
                searchParams.amount = amount
                // Only PENDING and OTHER transactions of this bank account with this amount
                // are searched, and no text filter is applied.
                searchParams.includedStatuses = arrayListOf(TransactionStatus.PENDING, TransactionStatus.OTHER)
                // The transactions list in its pending context (its view model held no navigation).
                owner.context.startActivity(Intent(owner.context, TransactionsListActivity::class.java)
                    .putExtra("PARAM_TRANSACTION_SEARCH_PARAMS", searchParams)
                    .putExtra("PARAM_TRANSACTION_CONTEXT", "PENDING"))
                return
            }
            7 -> {
                val owner = owner as BlockingScreenActivity
                val url = payload as String
                // startActivity throws ActivityNotFoundException if no installed app handles the
                // parsed URI.
                owner.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                return
            }
        }
    }
}
