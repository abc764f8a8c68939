/*
 * Groups a breadcrumb header, a SecureMessageHolder and a plain View of one screen into final
 * fields that the constructor sets once.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.header.BreadcrumbHeaderLayout;

public final class AccountDetailsBinding {
  @NonNull public final BreadcrumbHeaderLayout header;

  @NonNull public final SecureMessageHolder stealthBar;

  @NonNull public final View syncLoader;

  public AccountDetailsBinding(@NonNull RelativeLayout parent,
      @NonNull BreadcrumbHeaderLayout sections, @NonNull SecureMessageHolder secureMessage,
      @NonNull View shadow) {
    // Each field takes the argument in the same position, so sections becomes header and shadow
    // becomes syncLoader.
    this.header = sections;
    this.stealthBar = secureMessage;
    this.syncLoader = shadow;
  }

}
