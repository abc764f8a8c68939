/*
 * Holds a loader progress bar and a RecyclerView for a list screen. The constructor assigns both
 * directly, storing the progress bar in the loaderProgressBar field.
 */
package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.androlinxo.featurebase.components.ProgressBar;

public final class ConstraintProgressListBinding {
    public final ProgressBar loaderProgressBar;
    public final RecyclerView list;

    public ConstraintProgressListBinding(ConstraintLayout root, ProgressBar progressBar, RecyclerView list) {
        this.loaderProgressBar = progressBar;
        this.list = list;
    }
}
