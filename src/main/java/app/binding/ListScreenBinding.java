package app.binding;

import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.androlinxo.platypus3000.emptystate.EmptyStateView;

/**
 * Nine views of the list screen, all final and assigned only in the constructor.
 */
public final class ListScreenBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final AppCompatImageButton nextButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EmptyStateView emptyState;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  /**
   * backButton and nextButton share a type, as do rootView and contentLayout, so swapping either
   * pair compiles silently. ProgressBar here is android.widget.ProgressBar.
   */
  public ListScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton backButton, @NonNull AppCompatImageButton nextButton,
      @NonNull ConstraintLayout contentLayout, @NonNull EmptyStateView emptyState,
      @NonNull ProgressBar progressBar, @NonNull FrameLayout container,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.nextButton = nextButton;
    this.contentLayout = contentLayout;
    this.emptyState = emptyState;
    this.progressBar = progressBar;
    this.container = container;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }
}
