/*
 * Creates and shows a progress dialog with a title, a message and a spinner in one call.
 */
package app.dialog;

import android.app.ProgressDialog;
import android.content.Context;

public final class LoadingDialog extends ProgressDialog {

    /**
     * Show loading dialog [ProgressDialog]
     */
    public static LoadingDialog create(Context context, String title, CharSequence charSequence) {
        LoadingDialog progressDialog = new LoadingDialog(context);
        progressDialog.setTitle(title);
        progressDialog.setMessage(charSequence);
        // Indeterminate means a spinner with no progress value to update.
        progressDialog.setIndeterminate(true);
        // Not cancelable, so back presses do not close it; the caller must dismiss the returned
        // dialog.
        progressDialog.setCancelable(false);
        progressDialog.setOnCancelListener(null);
        progressDialog.show();
        return progressDialog;
    }

    public LoadingDialog(Context context) {
        super(context);
    }
}
