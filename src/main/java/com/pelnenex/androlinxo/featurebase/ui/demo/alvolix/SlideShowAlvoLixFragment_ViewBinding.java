/*
 * Sets the fragment's image, title and subtitle fields from the page view, with lookups that throw
 * on a missing id or a wrong type, and clears the same three fields in unbind.
 */
package com.pelnenex.androlinxo.featurebase.ui.demo.alvolix;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.ResourceIds.ViewIds;

public class SlideShowAlvoLixFragment_ViewBinding implements Unbinder {
  private SlideShowAlvoLixFragment target;

  public SlideShowAlvoLixFragment_ViewBinding(
      SlideShowAlvoLixFragment target, View source) {
    this.target = target;

    target.ivStepSlideshow = Utils.findRequiredViewAsType(source, ViewIds.iv_step_slideshow, "field 'ivStepSlideshow'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, ViewIds.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, ViewIds.tv_subtitle, "field 'tvSubtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SlideShowAlvoLixFragment target = this.target;
    // The binding drops its fragment reference before clearing the fields, so after unbind it no
    // longer keeps the fragment reachable.
    this.target = null;

    target.ivStepSlideshow = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
  }
}
