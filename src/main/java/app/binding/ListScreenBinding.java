/*
 * Inflates or binds a list screen and exposes its close and next buttons, content layout, empty
 * state, progress bar, frame container, recycler and title text. inflate builds the tree detached
 * from parent, optionally adds it itself, then delegates to bind. bind searches eight ids in a
 * fixed order, throws on the first one missing, and keeps the root ConstraintLayout for getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.platypus3000.emptystate.EmptyStateView;

public final class ListScreenBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton closeButton;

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
  public final TextView transferTextView;

  /**
   * backButton is stored as closeButton and titleText as transferTextView; the other arguments
   * keep their names.
   */
  public ListScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton backButton, @NonNull AppCompatImageButton nextButton,
      @NonNull ConstraintLayout contentLayout, @NonNull EmptyStateView emptyState,
      @NonNull ProgressBar progressBar, @NonNull FrameLayout container,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeButton = backButton;
    this.nextButton = nextButton;
    this.contentLayout = contentLayout;
    this.emptyState = emptyState;
    this.progressBar = progressBar;
    this.container = container;
    this.recyclerView = recyclerView;
    this.transferTextView = titleText;
  }

  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With false the call returns the new root rather than parent, which is what bind needs. When
    // attachToParent is true, the addView below requires a non-null parent.
    View root = inflater.inflate(R.layout.transfer_historical_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order is closeButton, nextButton, contentLayout, emptyState, progressBar, container,
      // recyclerView, transferTextView. id holds the one being searched, so the error path names
      // the first missing view.
      id = R.id.closeButton;
      AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.nextButton;
      AppCompatImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.emptyState;
      EmptyStateView emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      id = R.id.progressBar;
      // This is the Android widget ProgressBar, not the featurebase component used by other
      // holders, so the view at this id must be that class or a subclass.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.transferTextView;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      // Reached only when all eight lookups succeeded; the cast requires a ConstraintLayout as the
      // top element.
      return new ListScreenBinding((ConstraintLayout) rootView, backButton, nextButton, contentLayout, emptyState, progressBar, container, recyclerView, titleText);
    }
    // getResourceName converts the numeric id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
