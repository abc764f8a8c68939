/*
 * API callback for an invite-email request, holding the activity and email given at construction.
 * On success it logs an email-invitation-sent event through the root presenter's tracker, then
 * saves the email through InviteActivity.saveSharedEmail.
 */
package app.invite;

import app.tracking3.TrackerManager;
import tracking.Tracker2;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.ObjectHolder;
import com.pelnenex.androlinxo.featurebase.ui.social.InviteActivity;
import com.pelnenex.api.v1.core.ApiCallback;
import com.pelnenex.gwt.rpc.client.auth.EmailFriendResult;

public final class InviteEmailCallback extends ApiCallback {
    public final InviteActivity activity;

    public InviteEmailCallback(InviteActivity activity, String email) {
        this.activity = activity;
        this.email = email;
    }

    public final String email;

    @Override // com.pelnenex.api.v1.core.ApiCallback
    public final void onSuccess(Object result) {
        EmailFriendResult emailFriendResult = (EmailFriendResult) result;
        InviteActivity inviteActivity = this.activity;
        // The root presenter must be an ObjectHolder and its tracker a TrackerManager, or the
        // casts throw.
        Tracker2 tracker = (Tracker2) ((ObjectHolder) inviteActivity.getRootPresenter()).tracker;
        ((TrackerManager) tracker).track(R.array.EmailInvitationSent);
        InviteActivity.saveSharedEmail(inviteActivity, this.email);
    }
}
