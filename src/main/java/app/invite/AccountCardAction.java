package app.invite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnenex.androlinxo.featurebase.R;

import java.util.ArrayList;
import java.util.List;

import compat.ColorResolver;

/**
 * The invite screen's contacts list: one row a contact (name, e-mail, invite icon; the icon sends
 * the invitation through InviteClickListener, and a contact already invited shows it tinted). The
 * search field narrows contacts to the matching ones (app.filter.ContactFilter) out of allContacts.
 */
public final class AccountCardAction extends BaseAdapter {
    public final Context context;
    public final List allContacts;
    public List contacts;

    public AccountCardAction(Context context, List contacts) {
        this.context = context;
        this.allContacts = new ArrayList(contacts);
        this.contacts = contacts;
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.invite_contact_row, parent, false);
        InviteContact contact = (InviteContact) contacts.get(position);
        ((TextView) row.findViewById(R.id.invite_contact_name)).setText(contact.displayName != null ? contact.displayName : contact.name);
        ((TextView) row.findViewById(R.id.invite_contact_email)).setText(contact.email);
        ImageView send = row.findViewById(R.id.invite_contact_send);
        send.clearColorFilter();
        if (contact.invited) {
            send.setColorFilter(ColorResolver.getColor(context, R.color.primarySystem));
        }
        send.setOnClickListener(new InviteClickListener(this, position, send));
        return row;
    }
}
