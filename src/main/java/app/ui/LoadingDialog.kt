package app.ui

import android.app.Dialog
import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * The blocking loading dialog of the MVP fragments: a spinner the user cannot dismiss, shown while
 * a presenter loads (MvpFragment.onLoad).
 */
class LoadingDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        return AlertDialog.Builder(requireContext())
            .setView(ProgressBar(requireContext()))
            .create()
    }
}
