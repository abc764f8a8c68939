/*
 * Inflates and binds the transfer destination accounts layout. inflate builds the view tree and
 * calls bind, bind looks up thirteen required children by id, and the constructor stores them with
 * the root. The inflated root is kept privately and returned by getRoot, while a separate child
 * ConstraintLayout found by id is exposed as rootLayout. Lookup order is fixed, and the first
 * missing child is named in the NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.platypus3000.buttons.LargeButton;
import com.pelnenex.androlinxo.platypus3000.buttons.TextButton;
import com.pelnenex.androlinxo.platypus3000.emptystate.EmptyStateView;

public final class EmptyStateListBinding {
  /**
   * The inflated root, reached only through getRoot. It is a different view from rootLayout, which
   * is a child found under R.id.rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  public final RecyclerView accountsRecyclerView;

  public final LargeButton button;

  public final TextView titleText;

  public final EmptyStateView emptyState;

  public final RecyclerView listView;

  public final View overlay;

  public final ConstraintLayout rootLayout;

  public final Button actionButton;

  public final TextView messageText;

  public final View footer;

  public final Button secondaryButton;

  public final ProgressBar progressBar;

  public final TextButton textButton;

  /**
   * Arguments map by position. The first ConstraintLayout becomes the private root and the second
   * becomes rootLayout. The two RecyclerViews go to accountsRecyclerView then listView, the two
   * Buttons to actionButton then secondaryButton, and the two Views to overlay then footer.
   * Swapping any like-typed pair still compiles.
   */
  public EmptyStateListBinding(ConstraintLayout rootlayout,
      RecyclerView recyclerview, LargeButton largebutton, TextView textview,
      EmptyStateView emptystateview, RecyclerView listView, View view,
      ConstraintLayout constraintlayout, Button button, TextView messageText,
      View footer, Button secondaryButton, ProgressBar progressbar,
      TextButton textbutton) {
    this.rootView = rootlayout;
    accountsRecyclerView = recyclerview;
    this.button = largebutton;
    titleText = textview;
    emptyState = emptystateview;
    this.listView = listView;
    overlay = view;
    rootLayout = constraintlayout;
    actionButton = button;
    this.messageText = messageText;
    this.footer = footer;
    this.secondaryButton = secondaryButton;
    progressBar = progressbar;
    textButton = textbutton;
  }

  @NonNull
  public static EmptyStateListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated against parent without attaching, so parent can supply its layout
    // parameters. When attachToParent is true the root is added explicitly, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.transfer_destination_accounts_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyStateListBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first and breaks out on null, so id ends on the first missing child. If
    // R.id.overlay is absent, the first five lookups succeed, the block is left at overlay, and
    // footer and later ids are never searched.
    missingId: {
      id = R.id.accountsRecyclerView;
      // findChildViewById is generic, so each result is cast to its declared type on assignment. A
      // child with the right id but the wrong class fails with ClassCastException, not the
      // missing-view error.
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }
      id = R.id.button;
      LargeButton largebutton = ViewBindings.findChildViewById(rootView, id);
      if (largebutton == null) {
        break missingId;
      }
      id = R.id.titleText;
      TextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }
      id = R.id.emptyState;
      EmptyStateView emptystateview = ViewBindings.findChildViewById(rootView, id);
      if (emptystateview == null) {
        break missingId;
      }
      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }
      id = R.id.overlay;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }
      id = R.id.rootLayout;
      ConstraintLayout constraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayout == null) {
        break missingId;
      }
      id = R.id.actionButton;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }
      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      id = R.id.secondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }
      id = R.id.textButton;
      TextButton textbutton = ViewBindings.findChildViewById(rootView, id);
      if (textbutton == null) {
        break missingId;
      }
      // rootView must itself be a ConstraintLayout, since it is cast before being stored as the
      // private root.
      return new EmptyStateListBinding((ConstraintLayout) rootView, recyclerview, largebutton, textview, emptystateview, listView, view, constraintlayout, button, messageText, footer, secondaryButton, progressbar, textbutton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
