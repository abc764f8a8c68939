package recurrence;

import android.content.DialogInterface;

/**
 * A dialog button that closes its dialog.
 */
public final class RecurrenceButtonListener implements DialogInterface.OnClickListener {
    public final int which;

    public RecurrenceButtonListener(int value) {
        which = value;
    }

    @Override
    public final void onClick(DialogInterface dialog, int button) {
        // Every value only closes the dialog: 0 is the custom-recurrence dialog's cancel, 1 the
        // message dialog's button of MvpFragment; no other value is created.
        dialog.dismiss();
    }
}
