/*
 * Wraps one premium promo banner view passed in by the caller, exposed as the final field
 * promoBanner.
 */
package app.binding;

import androidx.annotation.NonNull;

import com.pelnenex.androlinxo.featurebase.ui.commercial.PremiumPromoBannerView;

public final class PromoBannerHolder {
  @NonNull
  public final PremiumPromoBannerView promoBanner;

  public PromoBannerHolder(@NonNull PremiumPromoBannerView promoBanner) {
    this.promoBanner = promoBanner;
  }
}
