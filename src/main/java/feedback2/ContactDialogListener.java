/*
 * Dialog click handler whose type picks the action. Type 0 just cancels the dialog, and any other
 * type opens ContactActivity from the PublicToken fragment's activity and then cancels.
 */
package feedback2;

import android.content.DialogInterface;
import android.content.Intent;

import com.uservoice.uservoicesdk.activity.ContactActivity;

public final class ContactDialogListener implements DialogInterface.OnClickListener {
    public final PublicToken fragment;
    public final int type;

    public ContactDialogListener(final PublicToken publicToken, final int i) {
        this.type = i;
        this.fragment = publicToken;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int i) {
        switch (type) {
            case 0:
                dialogInterface.cancel();
                return;
            default:
                PublicToken publicToken;
                publicToken = fragment;
                // getActivity is read twice and must be non-null, so the fragment must still be
                // attached when the button is clicked.
                publicToken.getActivity().startActivity(new Intent(publicToken.getActivity(), ContactActivity.class));
                dialogInterface.cancel();
                return;
        }
    }
}
