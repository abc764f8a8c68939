/*
 * Holds two TextViews given to the constructor, text first and secondText second.
 */
package app.binding;

import android.widget.TextView;

public final class TwoTextBinding {
    public final TextView text;
    public final TextView secondText;

    public TwoTextBinding(TextView text, TextView secondText) {
        this.text = text;
        this.secondText = secondText;
    }
}
