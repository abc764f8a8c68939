/*
 * Holds the views of a PIN screen in final fields set by the constructor: a nested
 * MessageTitleBinding, a breadcrumb bullet view, a keyboard, a body layout and a text view.
 */
package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelnenex.androlinxo.featurebase.ui.component.breadcrumb.PelnenexBreadCrumbBulletView;
import com.pelnenex.androlinxo.featurebase.ui.component.keyboard.KeyboardLayout;

public final class FragmentPinDefinitionBinding {
  @NonNull public final PelnenexBreadCrumbBulletView pinCode;

  @NonNull public final KeyboardLayout pinKeyboard;

  @NonNull public final MessageTitleBinding header;

  @NonNull public final RelativeLayout rootView;

  @NonNull public final TextView tvError;

  /**
   * The rootView field receives bodyContainer, not the relativeLayout first argument, and tvError
   * receives testPin.
   */
  public FragmentPinDefinitionBinding(@NonNull RelativeLayout relativeLayout,
      @NonNull MessageTitleBinding breadcrumbHeaderLayout,
      @NonNull PelnenexBreadCrumbBulletView breadCrumbBulletView, @NonNull KeyboardLayout keyboardLayout,
      @NonNull RelativeLayout bodyContainer, @NonNull TextView testPin) {
    this.header = breadcrumbHeaderLayout;
    this.pinCode = breadCrumbBulletView;
    this.pinKeyboard = keyboardLayout;
    this.rootView = bodyContainer;
    this.tvError = testPin;
  }

}
