/*
 * Wires one date row's views to its RowViewHolder. The constructor finds the title, subtitle,
 * selection icon and main layout in the inflated row, stores them in the holder's fields, and
 * routes clicks on the main layout to selectDate. unbind reverses this and may run only once.
 */
package com.pelnenex.androlinxo.featurebase.ui.search.date;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.ResourceIds;

public class SearchDateAdapter$RowViewHolder_ViewBinding implements Unbinder {
  private SearchDateAdapter.RowViewHolder target;

  private View rlMainView;

  public SearchDateAdapter$RowViewHolder_ViewBinding(final SearchDateAdapter.RowViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    target.ivSelection = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.iv_selection, "field 'ivSelection'", ImageView.class);
    // The main layout is both a field and a click source, so it is looked up once and cast for the
    // field. Its view is kept in rlMainView so unbind can remove the listener later.
    view = Utils.findRequiredView(source, ResourceIds.ViewIds.rl_main, "field 'rlMain' and method 'selectDate'");
    target.rlMain = Utils.castView(view, ResourceIds.ViewIds.rl_main, "field 'rlMain'", RelativeLayout.class);
    rlMainView = view;
    // The debouncing listener runs selectDate once for a burst of rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDate(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchDateAdapter.RowViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSubtitle = null;
    target.ivSelection = null;
    target.rlMain = null;

    rlMainView.setOnClickListener(null);
    rlMainView = null;
  }
}
