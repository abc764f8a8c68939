/*
 * Holds two Buttons, a progress bar, a title and a subtitle, given to the constructor with no
 * lookups.
 */
package app.binding;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnenex.androlinxo.featurebase.components.ProgressBar;

public final class RelativeButtonBinding {
    public final Button button1;
    public final Button button2;
    public final ProgressBar progressBar;
    public final TextView title;
    public final TextView subtitle;

    /**
     * button1 and button2 share a type, as do title and subtitle, so each pair is matched only by
     * argument order.
     */
    public RelativeButtonBinding(RelativeLayout root, Button button1, Button button2, ProgressBar progressBar, TextView title, TextView subtitle) {
        this.button1 = button1;
        this.button2 = button2;
        this.progressBar = progressBar;
        this.title = title;
        this.subtitle = subtitle;
    }
}
