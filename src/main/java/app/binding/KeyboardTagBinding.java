/*
 * Binds a RelativeLayout screen. bind looks up seven children by id, turns the amount block into a
 * nested AutoResizeTextHolder binding, and returns everything in one KeyboardTagBinding. Lookups
 * run in a fixed order and stop at the first missing child, whose id the thrown
 * NullPointerException names.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.components.ProgressBar;
import com.pelnenex.androlinxo.featurebase.ui.component.keyboard.KeyboardLayout;
import com.pelnenex.androlinxo.featurebase.ui.component.tag.TagLayout;
import com.pelnenex.androlinxo.platypus3000.emptystate.EmptyStateView;

public final class KeyboardTagBinding {
    public final AutoResizeTextHolder amountBlock;
    public final RelativeLayout container;
    public final ConstraintLayout content;
    public final EmptyStateView emptyState;
    public final KeyboardLayout keyboard;
    public final ProgressBar progressBar;
    public final TagLayout tagLayout;

    public KeyboardTagBinding(RelativeLayout root, AutoResizeTextHolder autoResizeText, RelativeLayout container, ConstraintLayout content, EmptyStateView emptyState, KeyboardLayout keyboard, ProgressBar progressBar, TagLayout tagLayout) {
        this.amountBlock = autoResizeText;
        this.container = container;
        this.content = content;
        this.emptyState = emptyState;
        this.keyboard = keyboard;
        this.progressBar = progressBar;
        this.tagLayout = tagLayout;
    }

    @NonNull
    public static KeyboardTagBinding bind(@NonNull View rootView) {
        // id is set before each lookup and read by the throw after the block. Any new lookup added
        // here must update it first so the message stays accurate.
        int id;
        missingId: {
            id = R.id.amountBlock;
            // amountBlock is fetched as a plain View because it is handed to
            // AutoResizeTextHolder.bind rather than stored directly.
            View autoResizeText = ViewBindings.findChildViewById(rootView, id);
            if (autoResizeText == null) {
                break missingId;
            }
            // The nested bind runs before container is searched. Any exception it throws
            // propagates ahead of the checks for the remaining six views.
            AutoResizeTextHolder binding_autoResizeText = AutoResizeTextHolder.bind(autoResizeText);
            id = R.id.container;
            RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.content;
            ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            id = R.id.emptyState;
            EmptyStateView emptyState = ViewBindings.findChildViewById(rootView, id);
            if (emptyState == null) {
                break missingId;
            }
            id = R.id.keyboard;
            KeyboardLayout keyboard = ViewBindings.findChildViewById(rootView, id);
            if (keyboard == null) {
                break missingId;
            }
            id = R.id.progressBar;
            // This ProgressBar is the project's components class. Because of the inferred cast, a
            // view of a different class under this id throws ClassCastException.
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.tagLayout;
            TagLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
            if (tagLayout == null) {
                break missingId;
            }
            // The root must be a RelativeLayout for this cast. The holder returned by the nested
            // bind goes in second and is stored as amountBlock.
            return new KeyboardTagBinding((RelativeLayout) rootView, binding_autoResizeText, container, content, emptyState, keyboard, progressBar, tagLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
