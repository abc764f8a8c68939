/*
 * Holds the views of one transaction row and prepares the parts that depend only on the card item.
 * The holder looks up its child views when it is created and installs a click listener that opens
 * the row's transaction. bindTransactionAlert then sets the background, amount alpha, visibility
 * and label, and the adapter fills the remaining views afterwards.
 */
package app.transactions2

import alertlist.BaseAlertViewHolder
import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import compat.ColorResolver
import views.setClickAction
import com.pelnenex.androlinxo.featurebase.R
import app.banking.cards.TransactionCardItem
import com.pelnenex.androlinxo.platypus3000.icons.CategoryView

class TransactionRowViewHolder(adapter: TransactionListAdapter, rowViewHolder: View) :
    BaseAlertViewHolder(rowViewHolder) {

    val mainLayout: ConstraintLayout = itemView.findViewById(R.id.mainConstraintLayout)
    val iconView: CategoryView = itemView.findViewById(R.id.iconCategoryView)
    val amountText: TextView = itemView.findViewById(R.id.amountTextView)
    val labelText: TextView = itemView.findViewById(R.id.labelTextView)
    val categoryText: TextView = itemView.findViewById(R.id.categoryTextView)
    val checkButtonImage: ImageView = itemView.findViewById(R.id.checkButtonImageView)
    val checkButtonLayout: ConstraintLayout = itemView.findViewById(R.id.checkButtonLayout)
    val checkedImage: ImageView = itemView.findViewById(R.id.checkedImageView)
    val checkButtonText: TextView = itemView.findViewById(R.id.checkButtonTextView)

    /**
     * The listener is fixed at creation and reads the transaction id from mainLayout's tag at
     * click time, so rebinding only needs to update that tag.
     */
    init {
        // Any tag other than 0 opens the transaction stored in the row's view tag
        mainLayout.setClickAction(RowClickListener(adapter, 1))
    }

    companion object {
        const val ZERO = 0
    }
}

fun TransactionRowViewHolder.bindTransactionAlert(transactionAlert: TransactionCardItem, context: Context?) {
    val shouldShowPendingUI = transactionAlert.isLinked
    // Linked items get the pending background and a half-transparent amount. Others get the
    // theme's selectable background, and when the context or its theme is null the resource id
    // stays 0, which removes the background.
    if (shouldShowPendingUI) {
        mainLayout.background = ColorResolver.getDrawable(mainLayout.context, R.drawable.selector_pending_background)
        amountText.alpha = 0.5F
    } else {
        val outValue = TypedValue()
        context?.theme?.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        mainLayout.setBackgroundResource(outValue.resourceId)
        amountText.alpha = 1F
    }
    mainLayout.visibility = View.VISIBLE
    val transaction = transactionAlert.transactionInfo
    // The label is cleared first, so a recycled row does not keep the previous label when this one
    // is null or empty.
    labelText.text = ""
    (transaction.label)?.let {
        if(!it.isNullOrEmpty()) {
            labelText.text = it
        }
    }
}
