package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts;

import kotlin.jvm.functions.Function1;

import app.peltatix.AuthenticationMode;

import zaldelin.ZaldeLinItem;

public final class NotificationsActivityFunction1 implements Function1 {
    public final NotificationsActivity activity;
    public final int index;

    public NotificationsActivityFunction1(NotificationsActivity notificationsActivity, int obj) {
        this.index = obj;
        this.activity = notificationsActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument must match the index: ZaldeLinItem for 0, NotificationsModel for 1,
        // AISPOptionsLoadingState for 2, and AuthenticationMode for every other index. Any other
        // type throws ClassCastException at the cast.
        switch (this.index) {
            case 0:
                return NotificationsActivity.onControlTabSelected(this.activity, (ZaldeLinItem) obj);
            case 1:
                return NotificationsActivity.onNotificationsModelChanged(this.activity, (NotificationsModel) obj);
            case 2:
                return NotificationsActivity.onAispOptionsLoadingStateChanged(this.activity, (AISPOptionsLoadingState) obj);
            default:
                return NotificationsActivity.onBankAuthModeSelected(this.activity, (AuthenticationMode) obj);
        }
    }
}
