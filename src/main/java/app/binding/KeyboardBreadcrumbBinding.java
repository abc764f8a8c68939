/*
 * Holds a breadcrumb bullet view, a keyboard layout, an error text view and a nested
 * BreadCrumbBinding, all set once by the constructor.
 */
package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelnenex.androlinxo.featurebase.ui.component.breadcrumb.PelnenexBreadCrumbBulletView;
import com.pelnenex.androlinxo.featurebase.ui.component.keyboard.KeyboardLayout;

public final class KeyboardBreadcrumbBinding {
  @NonNull
  public final PelnenexBreadCrumbBulletView breadCrumb;

  @NonNull
  public final BreadCrumbBinding innerBinding;

  @NonNull
  public final KeyboardLayout keyboard;

  @NonNull
  public final TextView tvError;

  /**
   * The nested binding must already be built by the caller, and the text view passed as titleText
   * ends up in tvError.
   */
  public KeyboardBreadcrumbBinding(@NonNull RelativeLayout rootView,
      @NonNull PelnenexBreadCrumbBulletView breadcrumb, @NonNull KeyboardLayout keyboard,
      @NonNull BreadCrumbBinding innerBinding, @NonNull TextView titleText) {
    this.breadCrumb = breadcrumb;
    this.innerBinding = innerBinding;
    this.keyboard = keyboard;
    this.tvError = titleText;
  }

}
