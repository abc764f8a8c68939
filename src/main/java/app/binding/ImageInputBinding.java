/*
 * Binds a search input row by finding a required image and a required EditText under rootView by
 * id.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;

public final class ImageInputBinding {
  public final ImageView imageView;

  public final EditText searchInputEditText;

  public ImageInputBinding(ImageView imageview, EditText edittext) {
    imageView = imageview;
    searchInputEditText = edittext;
  }

  @NonNull
  public static ImageInputBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so the exception names the first missing child. If the
    // image is absent, the EditText is never searched and the message names R.id.imageView.
    missingId: {
      id = R.id.imageView;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }
      id = R.id.searchInputEditText;
      EditText edittext = ViewBindings.findChildViewById(rootView, id);
      if (edittext == null) {
        break missingId;
      }
      return new ImageInputBinding(imageview, edittext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
