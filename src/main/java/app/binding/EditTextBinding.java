/*
 * Holds an EditText and a label TextView for a layout whose root is a CheckBox; only these two
 * child views are exposed.
 */
package app.binding;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class EditTextBinding {

    public final EditText editText;
    public final TextView label;

    public EditTextBinding(@NonNull CheckBox rootView, @NonNull EditText editText,
            @NonNull TextView label) {
        this.editText = editText;
        this.label = label;
    }
}
