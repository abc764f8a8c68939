/*
 * Holds an EditText, a TextInputLayout and an icon ImageView, supplied by the caller in that order
 * and fixed once the constructor runs.
 */
package app.binding;

import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputLayout;

public final class TextInputBinding {

    public final EditText editText;
    public final TextInputLayout inputLayout;
    public final ImageView iconImage;

    public TextInputBinding(@NonNull EditText editText, @NonNull TextInputLayout inputLayout,
            @NonNull ImageView iconImage) {
        this.editText = editText;
        this.inputLayout = inputLayout;
        this.iconImage = iconImage;
    }
}
