/*
 * Wraps one TextView, supplied by the caller and exposed as the final field text.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;

public final class SingleTextBinding {

    public final TextView text;

    public SingleTextBinding(@NonNull TextView textView) {
        this.text = textView;
    }
}
