package recurrence;

import android.content.DialogInterface;

import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.MvpFragment;
import com.pelnenex.androlinxo.featurebase.ui._v2.MainPelnenexActivity;

/**
 * Value 0 or 1 only closes the dialog.
 */
public final class RecurrenceButtonListener implements DialogInterface.OnClickListener {
    public final int which;

    public RecurrenceButtonListener(int value) {
        which = value;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        switch (which) {
            case 0: {
                int defaultPosition = CustomRecurrenceDialog.defaultPosition;
                dialog.dismiss();
                break;
            }
            case 1: {
                int defaultPosition = MvpFragment.defaultPosition;
                dialog.dismiss();
                break;
            }
            default:
                // Any other value goes to the main activity's static dismissDialog, which also
                // receives the pressed button.
                MainPelnenexActivity.dismissDialog(dialog, i);
        }
    }
}
