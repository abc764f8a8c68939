package app.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.widget.Button
import android.widget.LinearLayout

/**
 * The app's dialogs: an optional icon, title and message above one button a DialogButton. A tap
 * runs the button's action with its index as `which`, then closes the dialog; a button with no
 * action only closes it. No activity shows nothing.
 */
object DialogHelper {

    /** Asked by showConfirmation when the user confirms. */
    fun interface OnConfirmed {
        fun onConfirm()
    }

    @JvmStatic
    fun showDialog(activity: Activity?, message: String?, list: List<DialogButton>): AlertDialog? =
        showDialog(activity, null, true, null, message, list)

    @JvmStatic
    fun showDialog(activity: Activity?, title: String?, message: String?, list: List<DialogButton>): AlertDialog? =
        showDialog(activity, null, true, title, message, list)

    @JvmStatic
    fun showDialog(
        activity: Activity?,
        icon: Drawable?,
        cancelable: Boolean,
        title: String?,
        message: String?,
        list: List<DialogButton>
    ): AlertDialog? {
        if (activity == null || activity.isFinishing) return null
        val buttons = LinearLayout(activity)
        buttons.orientation = LinearLayout.VERTICAL
        val dialog = AlertDialog.Builder(activity)
            .setIcon(icon)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(cancelable)
            .setView(buttons)
            .create()
        list.forEachIndexed { index, item ->
            val button = Button(activity)
            button.text = item.label
            item.color?.let { button.setTextColor(it) }
            button.setOnClickListener {
                item.listener?.onClick(dialog, index)
                dialog.dismiss()
            }
            buttons.addView(button)
        }
        dialog.show()
        return dialog
    }

    /** A cancel and a confirm button; only confirm calls back. */
    @JvmStatic
    fun showConfirmation(activity: Activity?, title: String?, message: String?, callback: OnConfirmed): AlertDialog? =
        showDialog(
            activity, title, message, listOf(
                DialogButton(activity?.getString(android.R.string.cancel), null, null),
                DialogButton(activity?.getString(android.R.string.ok), null, DialogInterface.OnClickListener { _, _ -> callback.onConfirm() })
            )
        )
}
