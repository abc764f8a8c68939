/*
 * Binds the optional no-data layout and the information text of AbstractPelnenexActivity, leaving
 * either one null when the layout lacks it; unbind clears both and throws if it is called twice.
 */
package com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.ResourceIds.ViewIds;

public class AbstractPelnenexActivity_ViewBinding implements Unbinder {
  private AbstractPelnenexActivity target;

  public AbstractPelnenexActivity_ViewBinding(AbstractPelnenexActivity target, View source) {
    this.target = target;

    target.rlNoData = Utils.findOptionalViewAsType(source, ViewIds.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    target.tvInformation = Utils.findOptionalViewAsType(source, ViewIds.tvInformation, "field 'tvInformation'", TextView.class);
  }

  @Override
  public void unbind() {
    AbstractPelnenexActivity target = this.target;
    // Clearing target before the fields makes any repeated call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlNoData = null;
    target.tvInformation = null;
  }
}
