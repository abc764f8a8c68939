/*
 * Sends each click on the view it is attached to, the send button, to ContactFragment.submit for
 * the fragment given at construction.
 */
package app.contact;

import android.view.View;

public final class SendClickListener implements View.OnClickListener {
    public final ContactFragment fragment;

    public SendClickListener(ContactFragment contactFragment) {
        this.fragment = contactFragment;
    }

    @Override
    public final void onClick(View view) {
        ContactFragment.submit(this.fragment);
    }
}
