package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.androlinxo.platypus3000.buttons.LargeButton;

/**
 * Views of a detail card. There are twelve final fields, all set only in the constructor.
 */
public final class DetailCardBinding {
  @NonNull
  public final LargeButton button;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final ImageView leftIcon;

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

  /**
   * Parameter order differs widely from field order. The five TextViews are spread out, and
   * leftIcon and rightIcon are both ImageViews, so any swap among them compiles. listCardDivider0
   * comes last.
   */
  public DetailCardBinding(@NonNull ConstraintLayout rootView, @NonNull LargeButton button,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView firstText,
      @NonNull ImageView leftIcon, @NonNull ImageView rightIcon,
      @NonNull LinearLayout container, @NonNull RecyclerView recyclerView,
      @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull TextView fourthText, @NonNull TextView titleText,
      @NonNull View listCardDivider0) {
    this.button = button;
    this.container = container;
    this.contentLayout = contentLayout;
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
}
