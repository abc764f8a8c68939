package app.ui

import android.content.DialogInterface

/**
 * A button of the app's dialogs: its label, an optional text colour and the action run on a click
 * (none only closes the dialog).
 */
class DialogButton(
    val label: String?,
    val color: Int?,
    val listener: DialogInterface.OnClickListener?
)
