/*
 * Asks the server to apply one category to a set of transactions and expects an
 * UpdateMultipleTransactionsResult back; every field is a val set once in a constructor.
 */
package com.pelnenex.gwt.rpc.client.pfm

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredAction
import com.pelnenex.gwt.rpc.client.GwtAction
import com.pelnenex.gwt.rpc.client.JsonAction
import java.util.ArrayList

@GwtAction
@JsonAction
class UpdateMultipleTransactionsAction : AbstractSecuredAction<UpdateMultipleTransactionsResult> {

    val tagId: Long? = null

    val transactionIds: ArrayList<Long>?

    val categoryId: Long?

    val delete: Boolean

    /**
     * The empty form leaves the ids and category null and the delete flag false.
     */
    constructor() {
        this.transactionIds = null
        this.categoryId = null
        this.delete = false
    }

    /**
     * The public form passes false for delete to the private constructor.
     */
    constructor(
        transactionIds: ArrayList<Long>,
        categoryId: Long,
    ) : this(transactionIds, categoryId, false)

    private constructor(
        transactionIds: ArrayList<Long>,
        categoryId: Long,
        delete: Boolean,
    ) {
        this.transactionIds = transactionIds
        this.categoryId = categoryId
        this.delete = delete
    }

    override fun toString(): String {
        val sb = StringBuffer("UpdateMultipleTransactionsAction{")
        sb.append("tagId=").append(tagId)
        sb.append("{delete=").append(delete)
        sb.append(", categoryId=").append(categoryId)
        // Null ids add nothing; each id gets its own entry, so ids 5 and 7 give ", Transaction
        // Id=5, Transaction Id=7".
        if (transactionIds != null) {
            for (transactionId: Long in transactionIds) {
                sb.append(", Transaction Id=").append(transactionId)
            }
        }
        sb.append('}')
        return sb.toString()
    }
}
