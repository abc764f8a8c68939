/*
 * Holds final references to a breadcrumb header, a fragment container and a nested
 * SecureMessageHolder for a header section, all set once by the constructor.
 */
package app.binding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.header.BreadcrumbHeaderLayout;

public final class BreadcrumbBinding3 {
  @NonNull
  public final BreadcrumbHeaderLayout breadcrumbHeader;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final SecureMessageHolder header;

  /**
   * The nested holder is passed in already built, so the caller must bind the header's own views
   * before creating this one.
   */
  public BreadcrumbBinding3(@NonNull RelativeLayout rootView,
      @NonNull BreadcrumbHeaderLayout breadcrumbHeader,
      @NonNull FragmentContainerView fragmentContainer,
      @NonNull SecureMessageHolder header) {
    this.breadcrumbHeader = breadcrumbHeader;
    this.fragmentContainer = fragmentContainer;
    this.header = header;
  }

}
