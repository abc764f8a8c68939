/*
 * Filter runs performFiltering on a worker thread over the adapter's full list, allContacts, and
 * passes the result to publishResults on the UI thread, which swaps the shown list, contacts, and
 * redraws. This filter only reads allContacts, so each new query starts again from every contact.
 */
package app.filter;

import android.widget.Filter;

import app.invite.AccountCardAction;
import app.invite.InviteContact;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Narrows the invite screen's contacts to those whose name or e-mail holds the typed text (case
 * ignored); an empty text shows them all again.
 */
public final class ContactFilter extends Filter {
    public final AccountCardAction adapter;

    public ContactFilter(AccountCardAction adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        // Trimming means a text of spaces alone keeps every contact, and a query of " Ann " still
        // matches a contact named "Joanne", since "joanne" holds "ann".
        String text = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.getDefault());
        List matches = new ArrayList();
        for (Object item : adapter.allContacts) {
            InviteContact contact = (InviteContact) item;
            if (text.isEmpty()
                    || (contact.name != null && contact.name.toLowerCase(Locale.getDefault()).contains(text))
                    || (contact.email != null && contact.email.toLowerCase(Locale.getDefault()).contains(text))) {
                matches.add(contact);
            }
        }
        FilterResults results = new FilterResults();
        results.values = matches;
        results.count = matches.size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.contacts = (List) results.values;
        adapter.notifyDataSetChanged();
    }
}
