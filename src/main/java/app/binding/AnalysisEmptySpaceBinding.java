package app.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnenex.androlinxo.platypus3000.icons.IconView;

public final class AnalysisEmptySpaceBinding {
  @NonNull public final AppCompatTextView subtitle;

  @NonNull public final AppCompatTextView text;

  @NonNull public final ConstraintLayout constraintLayout;

  @NonNull public final IconView icon;

  /**
   * imageView holds analysisEmptySpaceContentSecondBox.
   */
  @NonNull public final ImageView imageView;

  /**
   * subtitle holds the argument named title, and text holds analysisEmptySpaceContent. Both are
   * AppCompatTextView, so a swapped call compiles.
   */
  public AnalysisEmptySpaceBinding(@NonNull IconView view,
      @NonNull AppCompatTextView analysisEmptySpaceContent,
      @NonNull ImageView analysisEmptySpaceContentSecondBox,
      @NonNull AppCompatTextView title,
      @NonNull ConstraintLayout containerAnalysisForm) {
    this.icon = view;
    this.text = analysisEmptySpaceContent;
    this.imageView = analysisEmptySpaceContentSecondBox;
    this.subtitle = title;
    this.constraintLayout = containerAnalysisForm;
  }

}
