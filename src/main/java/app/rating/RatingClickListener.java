/*
 * Dialog button listener for the rating popup. Option 0 sends clicks to the positive handler and
 * every other option to the negative one, and each handler receives the stored callback, the
 * dialog and the button index.
 */
package app.rating;

import android.content.DialogInterface;

import com.pelnenex.androlinxo.featurebase.ui._v2.rating.RatingPopup;

import kotlin.jvm.functions.Function0;

public final class RatingClickListener implements DialogInterface.OnClickListener {
    public final int option;
    public final Function0 callback;

    public RatingClickListener(Function0 callback, int option) {
        this.option = (int) option;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int option = this.option;
        Function0 callback = this.callback;
        // The option is fixed at construction, so one instance always routes clicks the same way.
        switch (option) {
            case 0:
                RatingPopup.Builder.onPositiveClick(callback, dialogInterface, i);
                return;
            default:
                RatingPopup.Builder.onNegativeClick(callback, dialogInterface, i);
                return;
        }
    }
}
