/*
 * Turns API replies into app notifications. Sponsor-code results become events on the
 * SocialManager's bus, and dates results go to a TrendsManager and are then announced as a local
 * broadcast. The constructor only stores the pair. Later, onSuccess or onException checks kind and
 * casts target to match, so a pairing that does not match fails with a ClassCastException.
 */
package com.pelnenex.androlinxo.featurebase.managers;

import android.content.Intent;

import com.pelnenex.api.v1.core.ApiCallback;
import com.pelnenex.api.v1.core.ApiException;
import com.pelnenex.gwt.rpc.client.pfm.GetDatesInitialInfoResult;
import com.pelnenex.gwt.rpc.client.user.AddSponsorCodeResult;
import com.pelnenex.gwt.rpc.client.user.AddSponsorCodeStatus;

import events.SponsorErrorEvent;
import events.SponsorUpdatedEvent;
import logging.AppLogger;
import app.user.settings.UserSession;

/**
 * One callback for several requests: kind picks the branch and fixes target's type, 0 for
 * SocialManager and any other value for TrendsManager.
 */
public final class ManagerCallback extends ApiCallback {
    public final int kind;
    public final Object target;

    public ManagerCallback(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onException(ApiException e) {
        // Only kind 1 sends the dates-exception broadcast. Every other kind, 0 included, falls
        // through to the base class handling.
        switch (kind) {
            case 1:
                AppLogger.INSTANCE.info("GetDatesInitialInfo : Error getting user dates, retrying. " + e);
                TrendsManager trendsManager = (TrendsManager) target;
                Intent intent = new Intent("ACTION_TRENDS_DATE_EXCEPTION");
                trendsManager.getBroadcastManager().sendBroadcast(intent);
                return;
        }
        super.onException(e);
    }

    @Override
    public final void onSuccess(Object response) {
        switch (kind) {
            case 0:
                AddSponsorCodeResult addSponsorCodeResult = (AddSponsorCodeResult) response;
                // A code counts as accepted only when the result is non-null and its status is
                // Success. Anything else posts SponsorErrorEvent.
                if (addSponsorCodeResult != null && addSponsorCodeResult.getStatus() == AddSponsorCodeStatus.Success) {
                    SocialManager manager = (SocialManager) target;
                    // Even after the server accepts the code, a missing repository or profile
                    // still posts SponsorErrorEvent. The repository is assumed to be a
                    // UserSession.
                    if (manager.userRepository != null && ((UserSession) manager.userRepository).getUserProfile() != null) {
                        ((UserSession) manager.userRepository).getUserProfile().setSponsorUserDefined(true);
                        ((UserSession) manager.userRepository).fetchUserProfile();
                        // Posted after the local flag is set and the profile refetch has started.
                        SocialManager.getBus((SocialManager) target).post(new SponsorUpdatedEvent());
                    } else {
                        SocialManager.getBus((SocialManager) target).post(new SponsorErrorEvent());
                    }
                } else {
                    SocialManager.getBus((SocialManager) target).post(new SponsorErrorEvent());
                }
                return;
            // Any kind other than 0 is read as a dates result, so target must be a TrendsManager.
            default:
                GetDatesInitialInfoResult getDatesInitialInfoResult = (GetDatesInitialInfoResult) response;
                TrendsManager trendsManager = (TrendsManager) target;
                // The result is handed to the manager before the broadcast, so the update is
                // already given when the broadcast goes out.
                trendsManager.setInitialInfo(getDatesInitialInfoResult);
                Intent intent = new Intent("ACTION_TRENDS_DATE_UPDATED");
                trendsManager.getBroadcastManager().sendBroadcast(intent);
                return;
        }
    }
}
