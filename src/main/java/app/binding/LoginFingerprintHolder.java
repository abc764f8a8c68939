/*
 * Holds the views of a login screen in final fields set by the constructor: a fingerprint layout,
 * a keyboard, a breadcrumb bullet view, a progress bar and three text views.
 */
package app.binding;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelnenex.androlinxo.featurebase.ui.component.breadcrumb.PelnenexBreadCrumbBulletView;
import com.pelnenex.androlinxo.featurebase.ui.component.keyboard.KeyboardLayout;
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.common.components.LoginProcessLoginFingerprintLayout;

public final class LoginFingerprintHolder {
  @NonNull public final PelnenexBreadCrumbBulletView breadCrumbBulletView;

  @NonNull public final LoginProcessLoginFingerprintLayout fingerprintLayout;

  @NonNull public final KeyboardLayout keyboardLayout;

  /**
   * This field is android.widget.ProgressBar, unlike the components ProgressBar used by several
   * other holders.
   */
  @NonNull public final ProgressBar progressBar;

  @NonNull public final TextView firstText;

  @NonNull public final TextView secondText;

  @NonNull public final TextView thirdText;

  /**
   * Mapping is positional: loginFingerPrintView becomes fingerprintLayout and keyboard becomes
   * keyboardLayout. The three trailing TextViews, errorMessage, fingerPrintTextView and test, fill
   * firstText, secondText and thirdText in that order.
   */
  public LoginFingerprintHolder(@NonNull RelativeLayout parent,
      @NonNull LoginProcessLoginFingerprintLayout loginFingerPrintView,
      @NonNull ProgressBar progressBar, @NonNull PelnenexBreadCrumbBulletView breadCrumbBulletView,
      @NonNull KeyboardLayout keyboard, @NonNull TextView errorMessage,
      @NonNull TextView fingerPrintTextView, @NonNull TextView test) {
    this.fingerprintLayout = loginFingerPrintView;
    this.progressBar = progressBar;
    this.breadCrumbBulletView = breadCrumbBulletView;
    this.keyboardLayout = keyboard;
    this.firstText = errorMessage;
    this.secondText = fingerPrintTextView;
    this.thirdText = test;
  }

}
