/*
 * Fills the slideshow activity's pager and circle indicator fields from the inflated view tree,
 * after the parent binding has handled the base activity's views. Each lookup uses
 * findRequiredViewAsType, which throws when the id is missing or the view has another type.
 */
package com.pelnenex.androlinxo.featurebase.ui.demo.alvolix;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.ResourceIds.ViewIds;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.AbstractActionbarPelnenexActivity_ViewBinding;
import com.viewpagerindicator.CirclePageIndicator;

public final class SlideShowAlvoLixActivity_ViewBinding extends AbstractActionbarPelnenexActivity_ViewBinding {
  private SlideShowAlvoLixActivity target;

  public SlideShowAlvoLixActivity_ViewBinding(SlideShowAlvoLixActivity target,
      View source) {
    // The parent binding runs first, so the base activity's views are bound before these two
    // fields.
    super(target, source);

    this.target = target;

    target._vpAlvoLix = Utils.findRequiredViewAsType(source, ViewIds.vp_personalized_views, "field '_vpAlvoLix'", ViewPager.class);
    target._cpiIndicator = Utils.findRequiredViewAsType(source, ViewIds.cpi_indicator, "field '_cpiIndicator'", CirclePageIndicator.class);
  }
}
