/*
 * Binds a screen with a LargeButton, an image, a title text, an Android ProgressBar and a
 * RecyclerView under a ViewGroup root. inflate builds the in-app activity layout and passes it to
 * bind, which requires all five IDs and casts the root to LinearLayout. A second constructor
 * serves a ConstraintLayout-rooted layout with no image and delegates to the first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;

import com.pelnenex.androlinxo.platypus3000.buttons.LargeButton;

public final class LargeButtonListBinding {
    /**
     * The field is typed as ViewGroup so that both the LinearLayout root from bind and a
     * ConstraintLayout root from the second constructor fit.
     */
    @NonNull
    private final ViewGroup rootView;

    public final LargeButton button;
    public final ImageView imageView;
    public final TextView titleText;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    public LargeButtonListBinding(@NonNull ViewGroup rootLayout,
            @NonNull LargeButton largeButton, @NonNull ImageView imageView,
            @NonNull TextView textView, @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootLayout;
        this.button = largeButton;
        this.imageView = imageView;
        this.titleText = textView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    /**
     * The delete-user screen's form of this layout: no image, its root a ConstraintLayout.
     */
    public LargeButtonListBinding(@NonNull ConstraintLayout root, @NonNull LargeButton button,
            @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
            @NonNull TextView subtitleTextView) {
        // Delegation reorders the arguments: subtitleTextView becomes titleText, and imageView is
        // left null, so code using a binding built this way must not touch imageView.
        this(root, button, null, subtitleTextView, progressBar, recyclerView);
    }

    @NonNull
    public static LargeButtonListBinding inflate(@NonNull LayoutInflater inflater) {
        // inflate takes no parent, so the root comes back unattached for the caller to place.
        return bind(inflater.inflate(R.layout.inapp_activity, null, false));
    }

    @NonNull
    public static LargeButtonListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookup order is largeButton, imageView, textView, progressBar, recyclerView; the
            // first absent one is the one reported.
            id = R.id.largeButton;
            LargeButton largeButton = ViewBindings.findChildViewById(rootView, id);
            if (largeButton == null) {
                break missingId;
            }
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // Here the root must be a LinearLayout, or the cast throws ClassCastException.
            return new LargeButtonListBinding((LinearLayout) rootView, largeButton, imageView, textView, progressBar, recyclerView);
        }
        // id still holds the ID whose lookup failed when break left the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public ViewGroup getRoot() {
        return rootView;
    }
}
