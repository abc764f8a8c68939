/*
 * Builds a typed holder for a breadcrumb header row rooted at a RelativeLayout. bind finds the
 * bullet indicator, the back and close buttons and the left and right header texts by id, then
 * passes them and the root to the constructor. The lookups run in a fixed nested order, and the
 * first one that returns null decides which resource the NullPointerException names.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.ui.component.breadcrumb.PelnenexBreadCrumbBulletView;


public final class BreadCrumbBinding {
  public final PelnenexBreadCrumbBulletView breadcrumb;

  public final AppCompatImageButton backButton;

  public final AppCompatImageButton closeButton;

  public final RelativeLayout root;

  public final TextView leftHeader;

  public final TextView rightHeader;

  public BreadCrumbBinding(PelnenexBreadCrumbBulletView linxobreadcrumbbulletview,
      AppCompatImageButton backButton,
      AppCompatImageButton closeButton, RelativeLayout root, TextView leftHeader,
      TextView rightHeader) {
    breadcrumb = linxobreadcrumbbulletview;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.root = root;
    this.leftHeader = leftHeader;
    this.rightHeader = rightHeader;
  }

  /**
   * i is set to each id just before its lookup, so a failed null check falls through to the throw
   * with that id. A missing tvLeftHeader leaves i equal to R.id.tvLeftHeader, and tvRightHeader is
   * never searched.
   */
  public static BreadCrumbBinding bind(View view) {
    int i = R.id.bvIndicator;
    PelnenexBreadCrumbBulletView breadcrumbbulletview = (PelnenexBreadCrumbBulletView) ViewBindings.findChildViewById(view, i);
    if (breadcrumbbulletview != null) {
      i = R.id.ibBack;
      AppCompatImageButton backButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, i);
      if (backButton != null) {
        i = R.id.ibClose;
        AppCompatImageButton closeButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, i);
        if (closeButton != null) {
          // The root is cast only after both buttons are found. A root that is not a
          // RelativeLayout therefore throws ClassCastException only once those lookups have
          // succeeded.
          RelativeLayout relativelayout = (RelativeLayout) view;
          i = R.id.tvLeftHeader;
          TextView leftHeader = (TextView) ViewBindings.findChildViewById(view, i);
          if (leftHeader != null) {
            i = R.id.tvRightHeader;
            TextView rightHeader = (TextView) ViewBindings.findChildViewById(view, i);
            if (rightHeader != null) {
              return new BreadCrumbBinding(breadcrumbbulletview, backButton, closeButton, relativelayout, leftHeader, rightHeader);
            }
          }
        }
      }
    }
    String s = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(s));
  }
}
