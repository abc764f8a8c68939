/*
 * Binds an EditCytaVoAdapter.RowHolder to its account row layout, assigning the name TextView, the
 * displays TextView and the main RelativeLayout. Debounced clicks on that layout go to the
 * holder's clickListener. The layout view is kept so unbind can remove its listener.
 */
package com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.edit;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.ResourceIds;

public class EditCytaVoAdapter$RowHolder_ViewBinding implements Unbinder {
  private EditCytaVoAdapter.RowHolder target;

  private View rlMainView;

  public EditCytaVoAdapter$RowHolder_ViewBinding(
      final EditCytaVoAdapter.RowHolder target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, ResourceIds.id.tvName, "field 'tvName'", TextView.class);
    target.tvDisplays = Utils.findRequiredViewAsType(source, ResourceIds.id.tvDisplays, "field 'tvDisplays'", TextView.class);
    view = Utils.findRequiredView(source, ResourceIds.id.rlMain, "field 'rlMain' and method 'clickListener'");
    target.rlMain = Utils.castView(view, ResourceIds.id.rlMain, "field 'rlMain'", RelativeLayout.class);
    rlMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on so that clickListener can read the account id stored in
        // its tag.
        target.clickListener(v);
      }
    });
  }

  @Override
  public void unbind() {
    target = null;
    rlMainView.setOnClickListener(null);
    rlMainView = null;
  }
}
