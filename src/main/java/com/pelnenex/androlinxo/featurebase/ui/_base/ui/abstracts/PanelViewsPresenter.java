/*
 * Relays view-filter events from the EventBus to a PanelController, which redraws its header and
 * reads back this presenter's items and settings. It registers itself on construction, so its
 * owner must unregister it.
 */
package com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts;

import android.content.SharedPreferences;

import events.ViewFilterEntry;
import app.text.CommonUtils;
import app.model2.ItemList;
import app.lorsadex.AlvoLixViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Presenter refreshing the action bar of the sliding views panel.
 */

public final class PanelViewsPresenter implements Callback2, SharedPreferences.OnSharedPreferenceChangeListener {
    public final ItemList items;

    public final PanelController view;
    public final AlvoLixViewModel settings;

    public PanelViewsPresenter(PanelController view,
                        ItemList items, AlvoLixViewModel settings) {
        this.view = view;
        this.items = items;
        this.settings = settings;
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Settings are reloaded only when the viewFilter key changes and is still stored, so
        // removing the key does nothing.
        if (CommonUtils.isEqual("viewFilter", key) && prefs.contains("viewFilter")) {
            settings.loadAlvoLix(false);
        }
    }

    @Subscribe
    public void onViewsRefreshed(ViewFilterEntry event) {
        view.refreshActionBar(event.views, event.viewFilterEnabled);
    }
}
