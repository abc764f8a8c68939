/*
 * Turns values delivered as Any? into updates on a BrabeRenActivity, and the mode given to the
 * constructor fixes which single handler each instance uses. The handlers set the title count, add
 * list items, show the action snackbar, or finish with the categorization result. The snackbar
 * button and the error dialog's retry both call the view model's applySimilarCategory again.
 */
package app.braberen

import com.google.android.material.snackbar.BaseTransientBottomBar
import app.text.CommonUtils

import android.content.Intent
import android.view.View
import logging.AppLogger
import app.snackbar.ChallengeState
import app.snackbar.SnackbarType
import app.snackbar.SnackbarUtils
import app.tracking.data.BaseEncoder
import app.ui.DialogButton
import app.ui.DialogHelper
import basemodels.Tagged
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.ui.category.braberen.BrabeRenActivity

/**
 * Mode 0 expects an Int, 1 a List<Tagged>, 2 a BrabeRenSnackyInfo, and any other mode a
 * BrabeRenMassCategoriesInfo. A null value leaves the screen unchanged, and in mode 2 it is only
 * logged.
 */
class ActivityCallback(
        private val mActivity: BrabeRenActivity,
        private val mode: Int
) : (Any?) -> Unit {

    private fun refreshSize(size: Int?) {
        if (size != null) {
            // With a size of 12, the title becomes the formatted similar_transaction_title string
            // filled with 12. A null size keeps the current title.
            mActivity.binding.toolbar.setTitle(mActivity.getString(R.string.similar_transaction_title_formatted, size))
        }
    }

    private fun showTransactions(transactions: List<Tagged>?) {
        if (transactions != null) {
            // Items are handed to the adapter as received, and the adapter's addItems decides how
            // they join the existing rows.
            mActivity.adapter.addItems(transactions)
        }
    }

    private fun showSnack(snackyInfo: BrabeRenSnackyInfo?) {
        if (snackyInfo != null) {
            AppLogger.log("Snack: showSnack")
            // The snackbar is kept in contentHelper so the activity can reach it later.
            // LENGTH_INDEFINITE keeps it visible until it is dismissed or its button is used.
            mActivity.contentHelper = SnackbarUtils.showWithDefaults(mActivity, snackyInfo.messageText, SnackbarType.INFO, BaseTransientBottomBar.LENGTH_INDEFINITE,
                    endingType = ChallengeState.BUTTON,
                    buttonText = snackyInfo.actionText,
                    buttonListener = View.OnClickListener { view ->
                        mActivity.hideSnackbar = true
                        // The hideSnackbar flag is set before the category is applied to every
                        // loaded transaction.
                        mActivity.viewModel.applySimilarCategory()
                    })
            mActivity.contentHelper?.show()
        } else {
            AppLogger.log("Snack: snackyinfo null")
        }
    }


    private fun finishAndPassResult(categorizationInfo: BrabeRenMassCategoriesInfo?) {
        if (categorizationInfo != null) {
            // Only an explicit false counts as success, so a null error flag also leads to the
            // error dialog.
            if (categorizationInfo.error == false) {
                val data = Intent()
                data.putExtra("extraNumberCategorized", categorizationInfo.numberCategorizedTransactionsApplied)
                data.putExtra("category_id", categorizationInfo.catIdApplied)
                data.putExtra("categoryPickerMoveMasked", categorizationInfo.fromMoveMode)
                // The calling screen gets result code 6245 together with the applied count, the
                // category id and the move-mode flag, and then this screen closes.
                mActivity.setResult(6245, data)
                mActivity.finish()
            } else {
                // The title and message are taken from the same index of two parallel string
                // arrays.
                val title: String = BaseEncoder.getStringArrayRes(R.array.error_title)[16]
                val msg: String = BaseEncoder.getStringArrayRes(R.array.error_message)[16]
                val buttons = ArrayList<DialogButton>()
                buttons.add(DialogButton(CommonUtils.getStringRes(R.string.cancel), null, { dialog, which -> }))
                // Cancel closes the dialog with no action, and retry runs the same categorization
                // again.
                buttons.add(DialogButton(mActivity.getString(R.string.retry), null, { dialog, which -> mActivity.viewModel.applySimilarCategory() }))
                DialogHelper.showDialog(mActivity, title, msg, buttons)
            }
        }
    }


    @Suppress("UNCHECKED_CAST")
    override fun invoke(categoryResult: Any?) {
        when (mode) {
            0 -> refreshSize(categoryResult as Int?)
            1 -> showTransactions(categoryResult as List<Tagged>?)
            2 -> showSnack(categoryResult as BrabeRenSnackyInfo?)
            else -> finishAndPassResult(categoryResult as BrabeRenMassCategoriesInfo?)
        }
    }
}
