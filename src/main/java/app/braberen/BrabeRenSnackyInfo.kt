/*
 * Holds the texts and count that ActivityCallback needs to build the action snackbar.
 */
package app.braberen

/**
 * Snackbar texts. brabeRenSize counts only the TransactionCardItem entries.
 */
data class BrabeRenSnackyInfo
(val messageText: String,
 val actionText: String,
 val selectedCategoryName: String,
 val brabeRenSize: Int) {
    override fun toString(): String {
        return "BrabeRenSnackyInfo(messageText=$messageText, actionText=$actionText, selectedCategoryName=$selectedCategoryName, brabeRenSize=$brabeRenSize)"
    }
}
