/*
 * Runs when a PelnenexAdViewHolder is created. It looks up the five views that AlertAdapter fills
 * with the ad's icon, title and messages and puts a click on, and unbind() releases them. Each
 * lookup throws if the id is absent or the view has another class, so a layout change fails at
 * holder creation. unbind() throws when called a second time.
 */
package com.pelnenex.androlinxo.featurebase.ui.notification.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.ResourceIds;
import com.pelnenex.androlinxo.platypus3000.cards.CardContainerView;

/**
 * This class fills PelnenexAdViewHolder's card, icon and three text fields from the item_alert_ad
 * row.
 */
public class AlertAdapter$PelnenexAdViewHolder_ViewBinding implements Unbinder {
  private AlertAdapter.PelnenexAdViewHolder target;

  @UiThread
  public AlertAdapter$PelnenexAdViewHolder_ViewBinding(AlertAdapter.PelnenexAdViewHolder target, View source) {
    this.target = target;

    // cardContainerView is also the click target that onBindViewHolder wires to onAdClicked.
    target.cardContainerView = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.cardContainerView, "field 'cardContainerView'", CardContainerView.class);
    target.topIconImageView = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.topIconImageView, "field 'topIconImageView'", ImageView.class);
    target.topTitleTextView = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.topTitleTextView, "field 'topTitleTextView'", TextView.class);
    target.topMessageTextView = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.topMessageTextView, "field 'topMessageTextView'", TextView.class);
    // Receives the two-part spanned sentence built in onBindViewHolder.
    target.bottomMessageTextView = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.bottomMessageTextView, "field 'bottomMessageTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertAdapter.PelnenexAdViewHolder target = this.target;
    // target doubles as the bound flag: null means the bindings are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardContainerView = null;
    target.topIconImageView = null;
    target.topTitleTextView = null;
    target.topMessageTextView = null;
    target.bottomMessageTextView = null;
  }
}
