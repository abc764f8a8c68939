/*
 * Pairs a FrameLayout content area with a nested BreadCrumbBinding that supplies the header's
 * views.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

public final class FrameHeaderBinding {
  public final FrameLayout content;

  public final BreadCrumbBinding header;

  public FrameHeaderBinding(LinearLayout linearlayout, FrameLayout framelayout,
      BreadCrumbBinding breadcrumbbinding) {
    content = framelayout;
    header = breadcrumbbinding;
  }
}
