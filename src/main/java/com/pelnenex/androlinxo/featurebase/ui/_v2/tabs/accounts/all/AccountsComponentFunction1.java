package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.all;

import android.view.View;

import app.account.subtype.BaseKey;

import zaldelin.ZaldeLinItem;

import kotlin.jvm.functions.Function1;

public final class AccountsComponentFunction1 implements Function1 {
    public final AccountsComponent component;
    public final int index;

    public AccountsComponentFunction1(AccountsComponent accountsComponent, int obj) {
        this.index = obj;
        this.component = accountsComponent;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The index fixes the argument type: BaseKey for 0, Throwable for 1, View for 2, and
        // ZaldeLinItem for any other value. A mismatch throws ClassCastException at the cast.
        switch (this.index) {
            case 0:
                return AccountsComponent.refreshAccountsOnAttach(this.component, (BaseKey) obj);
            case 1:
                return AccountsComponent.handleAttachError(this.component, (Throwable) obj);
            case 2:
                return AccountsComponent.handleNotificationsClick(this.component, (View) obj);
            default:
                return AccountsComponent.selectTabItem(this.component, (ZaldeLinItem) obj);
        }
    }
}
