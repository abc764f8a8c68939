/*
 * Holds a progress bar, a title, a message and a content layout of a loading message view, each
 * set once by the constructor.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnenex.androlinxo.featurebase.components.ProgressBar;

public final class ProgressMessageHolder {
  @NonNull public final ConstraintLayout contentLayout;

  @NonNull public final ProgressBar progressBar;

  @NonNull public final TextView messageText;

  @NonNull public final TextView titleText;

  /**
   * contentLayout takes the last argument, splashContainer, rather than parent, and titleText
   * takes splashMessageTitle.
   */
  public ProgressMessageHolder(@NonNull ConstraintLayout parent,
      @NonNull ProgressBar loading, @NonNull TextView splashMessage,
      @NonNull TextView splashMessageTitle, @NonNull ConstraintLayout splashContainer) {
    this.progressBar = loading;
    this.titleText = splashMessageTitle;
    this.messageText = splashMessage;
    this.contentLayout = splashContainer;
  }

}
