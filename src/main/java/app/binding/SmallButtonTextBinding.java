/*
 * Binds a description TextView and a SmallButton found under rootView by id, and fails on the
 * first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.platypus3000.buttons.SmallButton;

public final class SmallButtonTextBinding {
  public final TextView descriptionTextView;

  public final SmallButton button;

  public SmallButtonTextBinding(TextView textview, SmallButton smallbutton) {
    descriptionTextView = textview;
    button = smallbutton;
  }

  @NonNull
  public static SmallButtonTextBinding bind(@NonNull View rootView) {
    int id;
    // The description is looked up first, so a tree lacking both children gives a message naming
    // R.id.descriptionTextView. The button's id is reported only when the description was found.
    missingId: {
      id = R.id.descriptionTextView;
      TextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }
      id = R.id.button;
      // A child under R.id.button that is not a SmallButton fails here with ClassCastException
      // rather than the missing-view error.
      SmallButton smallbutton = ViewBindings.findChildViewById(rootView, id);
      if (smallbutton == null) {
        break missingId;
      }
      return new SmallButtonTextBinding(textview, smallbutton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
