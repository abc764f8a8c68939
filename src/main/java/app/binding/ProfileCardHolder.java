/*
 * Exposes a SmallButton, two ImageViews, an info LinearLayout and two TextViews taken from a
 * ConstraintLayout-rooted card; the constructor assigns them and offers no field for the root.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnenex.androlinxo.platypus3000.buttons.SmallButton;

public final class ProfileCardHolder {
  @NonNull
  public final SmallButton button;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * avatarImage comes before badgeImage and titleText before subtitleText: each pair shares a
   * type, so only argument order keeps them apart.
   */
  public ProfileCardHolder(@NonNull ConstraintLayout layout, @NonNull SmallButton button,
      @NonNull ImageView avatarImage, @NonNull ImageView badgeImage,
      @NonNull LinearLayout infoLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.button = button;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.infoLayout = infoLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
