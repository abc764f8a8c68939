package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelnenex.androlinxo.featurebase.ui.component.breadcrumb.PelnenexBreadCrumbBulletView;
import com.pelnenex.androlinxo.featurebase.ui.component.keyboard.KeyboardLayout;

public final class FragmentPinDefinitionBinding {
  @NonNull public final PelnenexBreadCrumbBulletView breadCrumbBulletView;

  @NonNull public final KeyboardLayout keyboardLayout;

  @NonNull public final MessageTitleBinding messageTitle;

  @NonNull public final RelativeLayout relativeLayout;

  @NonNull public final TextView textView;

  /**
   * Two RelativeLayout arguments share a type. The relativeLayout field holds the second one,
   * bodyContainer.
   */
  public FragmentPinDefinitionBinding(@NonNull RelativeLayout relativeLayout,
      @NonNull MessageTitleBinding breadcrumbHeaderLayout,
      @NonNull PelnenexBreadCrumbBulletView breadCrumbBulletView, @NonNull KeyboardLayout keyboardLayout,
      @NonNull RelativeLayout bodyContainer, @NonNull TextView testPin) {
    // messageTitle holds the nested MessageTitleBinding passed as breadcrumbHeaderLayout, and
    // textView holds testPin.
    this.messageTitle = breadcrumbHeaderLayout;
    this.breadCrumbBulletView = breadCrumbBulletView;
    this.keyboardLayout = keyboardLayout;
    this.relativeLayout = bodyContainer;
    this.textView = testPin;
  }

}
