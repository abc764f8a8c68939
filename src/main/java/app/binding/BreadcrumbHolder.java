/*
 * Pairs a breadcrumb header layout with a SecureMessageHolder, a nested holder whose own bind and
 * getRoot give access to its RelativeLayout; both arrive already built.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.header.BreadcrumbHeaderLayout;

public final class BreadcrumbHolder {
  @NonNull
  public final BreadcrumbHeaderLayout header;

  @NonNull
  public final SecureMessageHolder headerBinding;

  public BreadcrumbHolder(@NonNull ConstraintLayout rootView,
      @NonNull BreadcrumbHeaderLayout header, @NonNull SecureMessageHolder headerBinding) {
    this.header = header;
    this.headerBinding = headerBinding;
  }
}
