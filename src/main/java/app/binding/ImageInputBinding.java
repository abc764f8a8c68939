package app.binding;

import android.widget.EditText;
import android.widget.ImageView;

/**
 * Holds an image view and a text field, both fixed once the constructor runs.
 */
public final class ImageInputBinding {
  public final ImageView imageView;

  public final EditText editText;

  public ImageInputBinding(ImageView imageview, EditText edittext) {
    imageView = imageview;
    editText = edittext;
  }
}
