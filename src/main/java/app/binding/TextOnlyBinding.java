/*
 * Wraps a single TextView given to the constructor, with no lookups.
 */
package app.binding;

import android.widget.TextView;

public final class TextOnlyBinding {
    public final TextView text;

    public TextOnlyBinding(TextView text) {
        this.text = text;
    }
}
