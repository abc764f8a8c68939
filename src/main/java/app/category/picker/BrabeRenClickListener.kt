/*
 * Turns a dialog button press into a launch of BrabeRenActivity for a result, passing both
 * category ids and the transaction info as intent extras.
 */
package app.category.picker

import android.content.Intent
import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import com.pelnenex.androlinxo.featurebase.ui.category.braberen.BrabeRenActivity
import com.pelnenex.gwt.rpc.client.dto.tx.TransactionInfo
import kotlin.jvm.internal.Ref

/**
 * The search-similar button of the categorisation dialog: opens BrabeRenActivity with the source
 * and destination category ids and the transaction info.
 */
class BrabeRenClickListener(
    val host: FragmentActivity,
    val sourceCatId: Ref.LongRef,
    val destCatId: Long,
    val transactionInfoRef: Ref.ObjectRef<*>
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The Ref holders are read at click time, so the values stored in them after this listener
        // was built are the ones sent.
        val src = sourceCatId.element
        val brabeRen = transactionInfoRef.element as TransactionInfo
        val intent = Intent(host, BrabeRenActivity::class.java)

        intent.putExtra("extra_source_cat_id", src)
        intent.putExtra("extra_dest_cat_id", destCatId)
        intent.putExtra("extra_transactions_info", brabeRen)

        // The result comes back to the host activity tagged with request code 6043.
        host.startActivityForResult(intent, 6043)
    }
}
