/*
 * Toggles the checked flag of the transaction shown at one list position when
 * TransactionCheckLimiter.check allows it, then records the outcome with the tracker. The new
 * value is sent to the repository first, then the in-memory TransactionInfo is flipped to match
 * and its card is redrawn with its category.
 */
package app.transactions2

import app.banking.cards.TransactionCardItem
import app.categories.TransactionCheckLimiter
import app.text.CommonUtils
import app.tracking.data.BaseEncoder
import app.tracking3.PropertyKeys
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.gwt.rpc.client.dto.tx.TransactionInfo

class ToggleCheckedTransaction(
    private val transactionInfo: TransactionInfo,
    private val presenter: TransactionListPresenter,
    private val position: Int,
) {

    suspend operator fun invoke() {
        val id = transactionInfo.id

        val canCheckTransaction = TransactionCheckLimiter.check(presenter.canCheckTransaction)

        // A null id takes the same branch as a refused limit, so the check-limit dialog is shown.
        if (canCheckTransaction && id != null) {

            // A null checked counts as unchecked, so null becomes true.
            val checked = transactionInfo.checked != true

            presenter.transactionsRepositoryInterface.updateChecked(id, checked)

            transactionInfo.checked = transactionInfo.checked != true

            val category = presenter.categoriesRepositoryInterface.findCategory(transactionInfo.categoryId)
            TransactionListPresenter.viewOf(presenter).showTransaction(position, TransactionCardItem(transactionInfo, category))
        } else {
            TransactionListPresenter.viewOf(presenter).showCheckLimitReachedDialog()
        }

        val tracker = presenter.tracker
        // null means the check limit dialog was shown instead of toggling
        val checkedState = if (canCheckTransaction && id != null) transactionInfo.checked else null
        // The action is popup, check or uncheck depending on checkedState, and the type is always
        // swipe.
        val properties = HashMap<String, String>()
        properties[CommonUtils.keyOf(PropertyKeys.actionKey)] = when (checkedState) {
            null -> CommonUtils.getString(R.string.property_value_action_popup)
            true -> CommonUtils.getString(R.string.property_value_action_check)
            false -> CommonUtils.getString(R.string.property_value_action_uncheck)
        }
        properties[CommonUtils.keyOf(PropertyKeys.typeKey)] =
                CommonUtils.getString(R.string.property_value_type_swipe)
        tracker.trackWithOptions(R.array.SubmitCheckTransaction, CommonUtils.toStrictStringMap(properties))
    }


}
