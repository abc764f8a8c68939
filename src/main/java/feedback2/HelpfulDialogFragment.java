/*
 * Builds an alert asking whether the article helped. When the theme is not dark, the background is
 * forced inverse. No is handled by DialogButtonHandler with code 3, while Yes has no listener, so
 * it only closes the dialog.
 */
package feedback2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import app.search.DisplayUtils;

import com.uservoice.uservoicesdk.R;

import dialogs.DialogButtonHandler;

public class HelpfulDialogFragment extends AlertViewHolder {

    @Override
    public final Dialog onCreateDialog(final Bundle bundle) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        if (!DisplayUtils.isDarkTheme(this.getActivity())) {
            builder.setInverseBackgroundForced(true);
        }
        builder.setTitle(R.string.uv_helpful_article_message_question);
        builder.setNegativeButton(R.string.uv_no, new DialogButtonHandler(this, 3));
        builder.setPositiveButton(R.string.uv_yes, null);
        return builder.create();
    }
}
