/*
 * Holds a button, a progress bar, a RecyclerView and a TextView for a list screen. The constructor
 * only assigns the views the caller found, and the progress bar is the project's components type,
 * not the Android widget.
 */
package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.androlinxo.featurebase.components.ProgressBar;
import com.pelnenex.androlinxo.platypus3000.buttons.LargeButton;

public final class ListLoadingBinding {
    public final LargeButton button;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final TextView textView;

    public ListLoadingBinding(RelativeLayout root, LargeButton button, ProgressBar progressBar, RecyclerView recyclerView, TextView textView) {
        this.button = button;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }
}
