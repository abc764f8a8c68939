/*
 * Holds a header TextView, a RecyclerView and the components ProgressBar for a
 * ConstraintLayout-rooted list; all three are set once by the constructor.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.androlinxo.featurebase.components.ProgressBar;

public final class ListBinding {

    public final TextView headerTextView;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;

    /**
     * The second argument becomes headerTextView.
     */
    public ListBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView textView,
            @NonNull RecyclerView recyclerView, @NonNull ProgressBar progressBar) {
        this.headerTextView = textView;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
    }
}
