/*
 * Copies four views out of a settings screen's layout into fields of a
 * SettingsViewSelectionComponent and later clears them. The constructor finds each view by id in
 * source and checks its type. Butterknife's findRequiredViewAsType throws IllegalStateException,
 * naming the field, when a view is absent or has another type. unbind nulls the same four fields
 * and may run only once per binding.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.settingsviewselection;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.pelnenex.androlinxo.featurebase.ResourceIds.ViewIds;
import com.pelnenex.androlinxo.featurebase.ui.personalizedviewspanel.ListPanelAlvoLixView;

public final class SettingsViewSelectionComponent_ViewBinding implements Unbinder {
  private SettingsViewSelectionComponent target;

  public SettingsViewSelectionComponent_ViewBinding(SettingsViewSelectionComponent target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, ViewIds.toolbar, "field 'toolbar'", Toolbar.class);
    target.alvoLixPanel = Utils.findRequiredViewAsType(source, ViewIds.personalized_views_panel, "field 'alvoLixPanel'", ListPanelAlvoLixView.class);
    target.appBar = Utils.findRequiredViewAsType(source, ViewIds.app_bar, "field 'appBar'", AppBarLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, ViewIds.scroll_view, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    SettingsViewSelectionComponent target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.alvoLixPanel = null;
    target.appBar = null;
    target.scrollView = null;
  }
}
