/*
 * Binds the toolbar and views-panel widgets of AbstractActionbarPelnenexActivity after the
 * superclass constructor has bound the base activity's views. Each lookup is optional, so a layout
 * missing a view leaves that field null rather than failing, and the title row gets a click
 * listener only when it exists. unbind clears these fields and that listener, then hands over to
 * the base binding to clear its own.
 */
package com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.ResourceIds.ViewIds;
import com.pelnenex.androlinxo.featurebase.ui.personalizedviewspanel.ListPanelAlvoLixView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class AbstractActionbarPelnenexActivity_ViewBinding extends AbstractPelnenexActivity_ViewBinding {
  /**
   * This is kept separate from the base class's target so that each level can detect its own
   * second unbind.
   */
  private com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.AbstractActionbarPelnenexActivity target;

  private View llTitleView;

  public AbstractActionbarPelnenexActivity_ViewBinding(final com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.AbstractActionbarPelnenexActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tbMain = Utils.findOptionalViewAsType(source, ViewIds.tbMain, "field 'tbMain'", Toolbar.class);
    target.llBullet = Utils.findOptionalViewAsType(source, ViewIds.llBullet, "field 'llBullet'", LinearLayout.class);
    // A plain findViewById allows the title row to be missing, and the click wiring below is
    // skipped in that case.
    view = source.findViewById(ViewIds.llTitle);
    target.llTitle = Utils.castView(view, ViewIds.llTitle, "field 'llTitle'", LinearLayout.class);
    if (view != null) {
      llTitleView = view;
      // Butter Knife's debouncing listener merges rapid repeated clicks before they reach
      // displayViewSelector.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public final void doClick(View v) {
          target.displayViewSelector();
        }
      });
    }
    target.tvTitle = Utils.findOptionalViewAsType(source, ViewIds.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findOptionalViewAsType(source, ViewIds.tvSubtitle, "field 'tvSubtitle'", TextView.class);
    target.ivPremium = Utils.findOptionalViewAsType(source, ViewIds.ivPremium, "field 'ivPremium'", ImageView.class);
    target.ivDisplayViews = Utils.findOptionalViewAsType(source, ViewIds.ivDisplayViews, "field 'ivDisplayViews'", ImageView.class);
    target.splMain = Utils.findOptionalViewAsType(source, ViewIds.splMain, "field 'splMain'", SlidingUpPanelLayout.class);
    target.rlPanelViews = Utils.findOptionalViewAsType(source, ViewIds.rlPanelViews, "field 'rlPanelViews'", ListPanelAlvoLixView.class);
  }

  @Override
  public void unbind() {
    com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.AbstractActionbarPelnenexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbMain = null;
    target.llBullet = null;
    target.llTitle = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.ivPremium = null;
    target.ivDisplayViews = null;
    target.splMain = null;
    target.rlPanelViews = null;

    // The field is set only when the layout had a title row, so the listener is cleared under the
    // same check.
    if (llTitleView != null) {
      llTitleView.setOnClickListener(null);
      llTitleView = null;
    }

    // This runs last so that the base binding clears rlNoData and tvInformation once this level is
    // done.
    super.unbind();
  }
}
