/*
 * Inflates and binds a screen with a toolbar, a RecyclerView and a nested SecureMessageHolder.
 * inflate builds the layout and passes it to bind, which finds each child by id and constructs the
 * holder. The LinearLayout root stays private and is reached through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;

public final class ToolbarRecyclerBinding {
  @NonNull
  private final LinearLayout rootView;

  public final RecyclerView recyclerView;

  public final SecureMessageHolder content;

  public final Toolbar toolbar;

  /**
   * Arguments map by position. The content field takes the SecureMessageHolder argument and
   * toolbar takes the Toolbar.
   */
  public ToolbarRecyclerBinding(LinearLayout linearlayout, RecyclerView recyclerview,
      SecureMessageHolder navigationbarlayout, Toolbar toolbar) {
    this.rootView = linearlayout;
    recyclerView = recyclerview;
    content = navigationbarlayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ToolbarRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the result is a detached view tree, so the caller must
    // attach getRoot itself.
    return bind(inflater.inflate(R.layout.brabe_ren_activity, null, false));
  }

  @NonNull
  public static ToolbarRecyclerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }
      id = R.id.stealthBar;
      View navigationbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (navigationbarlayout == null) {
        break missingId;
      }
      // The child under R.id.stealthBar is wrapped by SecureMessageHolder.bind before the toolbar
      // is searched. That nested binding is therefore built even when the toolbar lookup then
      // fails.
      SecureMessageHolder binding_navigationbarlayout = SecureMessageHolder.bind(navigationbarlayout);
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new ToolbarRecyclerBinding((LinearLayout) rootView, recyclerview, binding_navigationbarlayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
