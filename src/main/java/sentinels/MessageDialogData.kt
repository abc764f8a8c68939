/*
 * Holds a message dialog's texts, up to three buttons and its blocking flag.
 */
package sentinels

data class MessageDialogData(
    val title: String?, val message: String?,
    val positiveButton: MessageDialogButtonData?, val negativeButton: MessageDialogButtonData?, val neutralButton: MessageDialogButtonData?,
    val blocking : Boolean?
)
