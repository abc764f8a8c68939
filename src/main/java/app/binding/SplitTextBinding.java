package app.binding;

import android.widget.TextView;

/**
 * Same shape as TextPairBinding: two TextViews bound by argument order.
 */
public final class SplitTextBinding {
    public final TextView firstText;
    public final TextView secondText;

    public SplitTextBinding(TextView firstText, TextView secondText) {
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
