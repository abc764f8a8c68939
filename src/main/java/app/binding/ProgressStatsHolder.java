/*
 * Holds a RelativeLayout root, a platform ProgressBar, a RecyclerView and four TextViews as public
 * final fields, all supplied by the caller.
 */
package app.binding;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class ProgressStatsHolder {
  /**
   * The root is exposed directly as this public field; there is no getRoot method.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  /**
   * firstText to fourthText are four consecutive TextView arguments, so their order alone decides
   * which view each field holds.
   */
  public ProgressStatsHolder(@NonNull RelativeLayout layout, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText) {
    this.rootView = layout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }
}
