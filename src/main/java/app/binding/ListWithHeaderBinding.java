/*
 * Inflates or binds a screen with a toolbar, a content layout, an empty state view, a loader, a
 * recycler and a stealth-bar header held as its own SecureMessageHolder. bind checks each id in
 * order. For the header it first confirms the view exists, then delegates to
 * SecureMessageHolder.bind before moving on to the toolbar. inflate uses no parent, so the root is
 * created detached.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.platypus3000.emptystate.EmptyStateView;

public final class ListWithHeaderBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EmptyStateView emptyStateView;

  @NonNull
  public final SecureMessageHolder stealthBar;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final RecyclerView spendingGoals;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Arguments map to renamed fields: emptyState to emptyStateView, progressBar to loader,
   * recyclerView to spendingGoals and header to stealthBar.
   */
  public ListWithHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStateView emptyState, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView recyclerView,
      @NonNull SecureMessageHolder header, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.emptyStateView = emptyState;
    this.stealthBar = header;
    this.loader = progressBar;
    this.spendingGoals = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ListWithHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.draviro_activity, null, false));
  }

  @NonNull
  public static ListWithHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyStateView;
      EmptyStateView emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      id = R.id.loader;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.spendingGoals;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.stealthBar;
      // The header is fetched as a plain View because only its presence is checked here. Its own
      // children are resolved by SecureMessageHolder.bind, which runs before the toolbar lookup.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      SecureMessageHolder binding_header = SecureMessageHolder.bind(header);
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // All six lookups and the nested bind must complete to get here. The holder receives the
      // nested holder, not the raw header view.
      return new ListWithHeaderBinding((ConstraintLayout) rootView, emptyState, progressBar, contentLayout, recyclerView, binding_header, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
