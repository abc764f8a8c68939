/*
 * Binds one TextView: bind finds the child under R.id.textView and wraps it, or throws a
 * NullPointerException carrying that id's resource name.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;

public final class TextViewHolder {
  @NonNull public final TextView textView;

  public TextViewHolder(@NonNull TextView textView) {
    this.textView = textView;
  }

  @NonNull
  public static TextViewHolder bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }
      // The root itself is neither stored nor cast, so only the child view matters.
      return new TextViewHolder(textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
