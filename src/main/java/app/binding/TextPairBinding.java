package app.binding;

import android.widget.TextView;

/**
 * Two TextViews bound purely by argument order.
 */
public final class TextPairBinding {
    public final TextView firstText;
    public final TextView secondText;

    public TextPairBinding(TextView firstText, TextView secondText) {
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
