package app.invite;

import androidx.appcompat.widget.SearchView;

import app.backstack.BackstackManager;
import app.filter.ContactFilter;
import app.text.CommonUtils;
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

    public InviteSearchListener(Context2 context2, int index) {
        this.index = index;
        this.host = context2;
    }

    @Override // androidx.appcompat.widget.SearchView.OnQueryTextListener
    public final boolean onQueryTextChange(String str) {
        switch (this.index) {
            case 0:
                // A blank query also clears the list's own text filter before the contact filter
                // runs.
                if (CommonUtils.isBlank(str)) {
                    ((InviteActivity) this.host).contactList.clearTextFilter();
                }
                AccountCardAction accountCardAction = ((InviteActivity) this.host).emailHelper;
                // Filtering is skipped while the activity's email helper is still null.
                if (accountCardAction != null) {
                    new ContactFilter(accountCardAction).filter(str);
                }
                return true;
            default:
                ((BackstackManager) this.host).getQueryHandler().onQuery(str);
                // The length is read, so str must be non-null here. An empty query versus a
                // non-empty one selects the host callback.
                if (str.length() > 0) {
                    ((BackstackManager) this.host).onQueryNotEmpty();
                } else {
                    ((BackstackManager) this.host).onQueryEmpty();
                }
                return true;
        }
    }

    @Override // androidx.appcompat.widget.SearchView.OnQueryTextListener
    public final boolean onQueryTextSubmit(String str) {
        switch (this.index) {
            case 0:
                // On index 0, submitting only logs the text, because filtering already happened
                // while typing.
                Object[] args = new Object[0];
                AppLogger.INSTANCE.log(str, args);
                return true;
            default:
                ((BackstackManager) this.host).getQueryHandler().onQuery(str);
                return true;
        }
    }
}
