/*
 * Handles a tap on a contact row's invite icon. It shows a toast with the contact's email and
 * marks that contact invited. It then asks the hosting InviteActivity to send the invite,
 * refreshes the adapter and tints the icon with the primary system color. The row is the position
 * captured at construction.
 */
package app.invite;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import compat.ColorResolver;
import app.launch.IntentUtils;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.ui.social.InviteActivity;

import java.util.List;

public final class InviteClickListener implements View.OnClickListener {
    public final AccountCardAction adapter;
    public final int position;
    public final ImageView icon;
    public InviteClickListener(AccountCardAction adapter, int position, ImageView imageView) {
        this.adapter = adapter;
        this.position = position;
        this.icon = imageView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Context context = view.getContext();
        String emailSent = view.getContext().getString(R.string.email_sent);
        List contacts = this.adapter.contacts;
        // The position indexes adapter.contacts directly, so it must stay in range. The entry must
        // be an InviteContact and adapter.context an InviteActivity, or the casts throw after the
        // toast is already shown.
        IntentUtils.makeToast(context, emailSent + ((InviteContact) contacts.get(this.position)).email, Toast.LENGTH_SHORT).show();
        ((InviteContact) this.adapter.contacts.get(this.position)).invited = true;
        ((InviteActivity) this.adapter.context).sendInvite(((InviteContact) this.adapter.contacts.get(this.position)).email);
        this.adapter.notifyDataSetChanged();
        // The old filter is cleared before the new primary-color tint is set.
        this.icon.clearColorFilter();
        this.icon.setColorFilter(ColorResolver.getColor(this.adapter.context, R.color.primarySystem));
    }
}
