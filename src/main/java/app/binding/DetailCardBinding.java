/*
 * Binds a detail card screen: twelve required views found by id plus the root ConstraintLayout,
 * then six mutable fields filled after construction. bind checks the required ids in a fixed order
 * and throws, naming the first one missing. Only when all of them exist does it build the holder
 * and set the mutable fields. Five of those come from lookups that are not checked, so they may
 * stay null, and code using them must handle that. getRoot returns the private root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.platypus3000.buttons.LargeButton;

public final class DetailCardBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LargeButton bBack;

  @NonNull
  public final LinearLayout container;

  /**
   * Holds the ConstraintLayout found under R.id.closeButton, which the constructor receives as
   * contentLayout.
   */
  @NonNull
  public final ConstraintLayout closeButton;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final ImageView leftIcon;

  /**
   * A plain View used as a divider. bind still requires it, so a layout without it fails like any
   * other missing required view.
   */
  @NonNull
  public final View listCardDivider0;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView titleText;

  /** The loader step's second-step views (the root, the progress bar, the bottom bar and the first step's content). */
  public ConstraintLayout rootLayout;

  /**
   * Null until bind assigns it, and still null if the layout has no R.id.progressBar; the
   * constructor never sets this or the fields below.
   */
  public ProgressBar progressBar;

  public View bottomBar;

  public TextView bottomBarTitle;

  public TextView bottomBarDescription;

  public View firstStepContent;

  public DetailCardBinding(@NonNull ConstraintLayout rootView, @NonNull LargeButton button,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView firstText,
      @NonNull ImageView leftIcon, @NonNull ImageView rightIcon,
      @NonNull LinearLayout container, @NonNull RecyclerView recyclerView,
      @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull TextView fourthText, @NonNull TextView titleText,
      @NonNull View listCardDivider0) {
    this.rootView = rootView;
    this.bBack = button;
    this.container = container;
    this.closeButton = contentLayout;
    this.firstText = firstText;
    this.fourthText = fourthText;
    this.leftIcon = leftIcon;
    this.listCardDivider0 = listCardDivider0;
    this.recyclerView = recyclerView;
    this.rightIcon = rightIcon;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.titleText = titleText;
  }

  @NonNull
  public static DetailCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Required lookups start with bBack. id is updated before each one, so the shared error path
      // reports exactly the id that failed.
      id = R.id.bBack;
      LargeButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      id = R.id.closeButton;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }
      id = R.id.leftIcon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }
      id = R.id.rightIcon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.secondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }
      id = R.id.thirdText;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }
      id = R.id.fourthText;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.listCardDivider0;
      View listCardDivider0 = ViewBindings.findChildViewById(rootView, id);
      if (listCardDivider0 == null) {
        break missingId;
      }
      DetailCardBinding binding = new DetailCardBinding((ConstraintLayout) rootView, button, contentLayout, firstText, leftIcon, rightIcon, container, recyclerView, secondText, thirdText, fourthText, titleText, listCardDivider0);
      // rootLayout holds the same root as the private rootView, giving outside code direct access
      // to it.
      binding.rootLayout = (ConstraintLayout) rootView;
      // These lookups are not null-checked, so a layout without these ids still binds and leaves
      // the fields null. Because the result is generic, a view of a different class at one of
      // these ids would still throw ClassCastException.
      binding.progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
      binding.bottomBar = ViewBindings.findChildViewById(rootView, R.id.vBottomBar);
      binding.bottomBarTitle = ViewBindings.findChildViewById(rootView, R.id.tvBottomBarTitle);
      binding.bottomBarDescription = ViewBindings.findChildViewById(rootView, R.id.tvBottomBarDescription);
      binding.firstStepContent = ViewBindings.findChildViewById(rootView, R.id.firstStepContent);
      return binding;
    }
    // Only the required lookups can lead here; absent optional views never cause this exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
