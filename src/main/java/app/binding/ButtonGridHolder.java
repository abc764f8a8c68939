/*
 * Groups the buttons, check boxes, menu button, progress indicator and three text views of one
 * RelativeLayout into public final fields. Nothing is searched for here: the caller resolves every
 * view and passes it to the constructor, which only assigns.
 */
package app.binding;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelnenex.androlinxo.featurebase.components.ProgressBar;

public final class ButtonGridHolder {
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final Button tertiaryButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final Button editButton;

  @NonNull
  public final Button shareButton;

  @NonNull
  public final Button refreshButton;

  @NonNull
  public final Button helpButton;

  @NonNull
  public final Button closeButton;

  /**
   * checkA through checkD differ only by their letter; which box is which depends solely on the
   * argument order at construction.
   */
  @NonNull
  public final CheckBox checkA;

  @NonNull
  public final CheckBox checkB;

  @NonNull
  public final CheckBox checkC;

  @NonNull
  public final CheckBox checkD;

  @NonNull
  public final ImageButton menuButton;

  /**
   * This field's type is the featurebase components ProgressBar, imported in place of the platform
   * android.widget.ProgressBar.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView footerText;

  /**
   * The constructor is positional with long same-type runs: eleven Buttons from primaryButton to
   * closeButton, then four CheckBoxes checkA to checkD, then three TextViews. Swapping two
   * neighbours of the same type compiles without warning but puts, say, the cancel view into
   * saveButton, so callers must keep this exact order.
   */
  public ButtonGridHolder(@NonNull RelativeLayout layout, @NonNull Button primaryButton,
      @NonNull Button secondaryButton, @NonNull Button tertiaryButton,
      @NonNull Button cancelButton, @NonNull Button saveButton, @NonNull Button deleteButton,
      @NonNull Button editButton, @NonNull Button shareButton, @NonNull Button refreshButton,
      @NonNull Button helpButton, @NonNull Button closeButton, @NonNull CheckBox checkA,
      @NonNull CheckBox checkB, @NonNull CheckBox checkC, @NonNull CheckBox checkD,
      @NonNull ImageButton menuButton, @NonNull ProgressBar progressBar,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView footerText) {
    this.layout = layout;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.deleteButton = deleteButton;
    this.editButton = editButton;
    this.shareButton = shareButton;
    this.refreshButton = refreshButton;
    this.helpButton = helpButton;
    this.closeButton = closeButton;
    this.checkA = checkA;
    this.checkB = checkB;
    this.checkC = checkC;
    this.checkD = checkD;
    this.menuButton = menuButton;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }
}
