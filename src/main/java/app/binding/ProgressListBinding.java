/*
 * Holds the components ProgressBar and a RecyclerView for a RelativeLayout-rooted list; the caller
 * supplies every view, and the two fields stay fixed.
 */
package app.binding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.androlinxo.featurebase.components.ProgressBar;

public final class ProgressListBinding {

    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    public ProgressListBinding(@NonNull RelativeLayout rootLayout,
            @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView) {
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }
}
