/*
 * Holds a progress bar and a RecyclerView for a list screen under a RelativeLayout. The
 * constructor assigns both directly, with no lookups.
 */
package app.binding;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.androlinxo.featurebase.components.ProgressBar;

public final class RelativeProgressListBinding {
    public final ProgressBar progressBar;
    public final RecyclerView list;

    public RelativeProgressListBinding(RelativeLayout root, ProgressBar progressBar, RecyclerView list) {
        this.progressBar = progressBar;
        this.list = list;
    }
}
