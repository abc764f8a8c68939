/*
 * Binds one required TextView found under rootView by R.id.text.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;

public final class SingleTextBinding2 {
  public final TextView text;

  public SingleTextBinding2(TextView textview) {
    text = textview;
  }

  @NonNull
  public static SingleTextBinding2 bind(@NonNull View rootView) {
    int id;
    // If the lookup returns null, the labeled block is left and a NullPointerException names
    // R.id.text, so no partly built binding is returned.
    missingId: {
      id = R.id.text;
      TextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }
      return new SingleTextBinding2(textview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
