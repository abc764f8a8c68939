/*
 * Pairs an icon image with a ProgressBar from the featurebase components package, not the Android
 * widget, both final and supplied through the constructor.
 */
package app.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.pelnenex.androlinxo.featurebase.components.ProgressBar;

public final class IconProgressBinding2 {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ProgressBar progressBar;

  public IconProgressBinding2(@NonNull ImageView icon, @NonNull ProgressBar progressBar) {
    this.icon = icon;
    this.progressBar = progressBar;
  }
}
