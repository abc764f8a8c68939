package app.invite;

import androidx.appcompat.widget.SearchView;

import app.filter.ContactFilter;
import logging.AppLogger;
import app.receiver.Context2;

import com.pelnenex.androlinxo.featurebase.ui.social.InviteActivity;

/**
 * Index 0 expects the host to be an InviteActivity; any other index expects a BackstackManager. A
 * mismatch throws ClassCastException.
 */
public final class InviteSearchListener implements SearchView.OnQueryTextListener {

    public final Context2 host;
    public final int index;

    public InviteSearchListener(Context2 host, int index) {
        this.index = index;
        this.host = host;
    }

    @Override // androidx.appcompat.widget.SearchView.OnQueryTextListener
    public final boolean onQueryTextChange(String query) {
        switch (this.index) {
            case 0:
                // A blank query also clears the list's own text filter before the contact filter
                // runs.
                if (app.helpers.CommonUtilsKt.isBlank(query)) {
                    ((InviteActivity) this.host).contactList.clearTextFilter();
                }
                AccountCardAction accountCardAction = ((InviteActivity) this.host).emailHelper;
                // Filtering is skipped while the activity's email helper is still null.
                if (accountCardAction != null) {
                    new ContactFilter(accountCardAction).filter(query);
                }
                return true;
            // The other index (a search host of another screen, nothing creates it) stands in
            // InviteSearchListenerInternals.java, out of the build.
            default:
                return true;
        }
    }

    @Override // androidx.appcompat.widget.SearchView.OnQueryTextListener
    public final boolean onQueryTextSubmit(String query) {
        switch (this.index) {
            case 0:
                // On index 0, submitting only logs the text, because filtering already happened
                // while typing.
                AppLogger.INSTANCE.log(query);
                return true;
            // The other index (a search host of another screen, nothing creates it) stands in
            // InviteSearchListenerInternals.java, out of the build.
            default:
                return true;
        }
    }
}
