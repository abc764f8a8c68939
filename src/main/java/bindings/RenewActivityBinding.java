/*
 * Wraps one inflated renew_activity view tree and exposes its child views as fields. inflate
 * inflates the layout with no parent and passes the root to bind, which resolves each child
 * through require. A missing id throws NullPointerException naming that resource, so a built
 * binding holds no null view.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;

/**
 * Binding of renew_activity: the renew-accounts screen (close button, status badge, loader,
 * caption and message).
 */
public final class RenewActivityBinding {
  @NonNull private final View rootView;
  @NonNull public final View bClose;
  @NonNull public final ImageView ivBadge;
  @NonNull public final ImageView ivLoader;
  @NonNull public final ViewGroup llMainText;
  @NonNull public final TextView tvCaption;
  @NonNull public final TextView tvMessage;

  private RenewActivityBinding(@NonNull View rootView, @NonNull View bClose,
      @NonNull ImageView ivBadge, @NonNull ImageView ivLoader, @NonNull ViewGroup llMainText,
      @NonNull TextView tvCaption, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.bClose = bClose;
    this.ivBadge = ivBadge;
    this.ivLoader = ivLoader;
    this.llMainText = llMainText;
    this.tvCaption = tvCaption;
    this.tvMessage = tvMessage;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RenewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the returned root is not attached; the caller
    // must add getRoot() to a window or container.
    return bind(inflater.inflate(R.layout.renew_activity, null, false));
  }

  @NonNull
  public static RenewActivityBinding bind(@NonNull View rootView) {
    // Lookups run in argument order, so the first missing id throws and the later ids are never
    // checked.
    return new RenewActivityBinding(rootView, require(rootView, R.id.bClose),
        require(rootView, R.id.ivBadge), require(rootView, R.id.ivLoader),
        require(rootView, R.id.llMainText), require(rootView, R.id.tvCaption),
        require(rootView, R.id.tvMessage));
  }

  @NonNull
  private static <T extends View> T require(@NonNull View rootView, int id) {
    // T is inferred from the caller, so a layout view of a different type fails with
    // ClassCastException at the call site, not here.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
