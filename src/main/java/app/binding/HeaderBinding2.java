/*
 * Binds a RelativeLayout-rooted header with one date TextView. bind finds the child under
 * R.id.dateTextView, casts the root and returns the holder, and getRoot hands back that root.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;

public final class HeaderBinding2 {
  @NonNull public final RelativeLayout relativeLayout;

  @NonNull public final TextView dateTextView;

  public HeaderBinding2(@NonNull RelativeLayout relativeLayout,
      @NonNull TextView textView) {
    this.relativeLayout = relativeLayout;
    this.dateTextView = textView;
  }

  @NonNull
  public static HeaderBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dateTextView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }
      return new HeaderBinding2((RelativeLayout) rootView, textView);
    }
    // Reached only when the date view is absent; the message carries the resource name of
    // R.id.dateTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public RelativeLayout getRoot() {
    return relativeLayout;
  }
}
