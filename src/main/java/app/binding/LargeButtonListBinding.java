package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.androlinxo.featurebase.components.ProgressBar;
import com.pelnenex.androlinxo.platypus3000.buttons.LargeButton;

/**
 * A large button, image, text, progress bar and list under a LinearLayout root. All five stored
 * views are required and fixed once the binding is built.
 */
public final class LargeButtonListBinding {

    public final LargeButton largeButton;
    public final ImageView imageView;
    public final TextView textView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    public LargeButtonListBinding(@NonNull LinearLayout rootLayout,
            @NonNull LargeButton largeButton, @NonNull ImageView imageView,
            @NonNull TextView textView, @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerView) {
        this.largeButton = largeButton;
        this.imageView = imageView;
        this.textView = textView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }
}
