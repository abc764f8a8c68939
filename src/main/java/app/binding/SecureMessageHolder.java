/*
 * Binds a RelativeLayout that must contain a view with id tvConnectionSecureMessage, and keeps
 * only the root layout.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;

public final class SecureMessageHolder {
  @NonNull
  public final RelativeLayout rootLayout;

  public SecureMessageHolder(@NonNull RelativeLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static SecureMessageHolder bind(@NonNull View rootView) {
    // The root is cast before the child lookup, so a root of the wrong type fails with
    // ClassCastException before the missing-view check runs.
    RelativeLayout rootLayout = (RelativeLayout) rootView;
    // The text view is looked up only to confirm it is present; if absent, a NullPointerException
    // names the resource.
    AppCompatTextView tvConnectionSecureMessage = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvConnectionSecureMessage);
    if (tvConnectionSecureMessage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvConnectionSecureMessage)));
    }
    return new SecureMessageHolder(rootLayout);
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }
}
