/*
 * Binds the single text view found under R.id.tv_balance below a given root, storing it as label
 * and throwing with that id's name when it is missing.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;

public final class SingleLabelBinding {
  @NonNull
  public final TextView label;

  public SingleLabelBinding(@NonNull TextView label) {
    this.label = label;
  }

  @NonNull
  public static SingleLabelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_balance;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }
      // The root is neither cast nor kept, so any container holding the child can be passed.
      return new SingleLabelBinding(label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
