package app.binding;

import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnenex.androlinxo.featurebase.components.ProgressBar;
import com.pelnenex.androlinxo.featurebase.ui.component.keyboard.KeyboardLayout;
import com.pelnenex.androlinxo.featurebase.ui.component.tag.TagLayout;
import com.pelnenex.androlinxo.platypus3000.emptystate.EmptyStateView;

/**
 * Binding for a keyboard, tag layout, empty state and progress bar. autoResizeText is a holder
 * rather than a plain view.
 */
public final class KeyboardTagBinding {
    public final AutoResizeTextHolder autoResizeText;
    public final RelativeLayout container;
    public final ConstraintLayout content;
    public final EmptyStateView emptyState;
    public final KeyboardLayout keyboard;
    public final ProgressBar progressBar;
    public final TagLayout tagLayout;

    /**
     * root and container are both RelativeLayouts. Only container is stored, so passing them
     * swapped silently keeps the wrong one.
     */
    public KeyboardTagBinding(RelativeLayout root, AutoResizeTextHolder autoResizeText, RelativeLayout container, ConstraintLayout content, EmptyStateView emptyState, KeyboardLayout keyboard, ProgressBar progressBar, TagLayout tagLayout) {
        this.autoResizeText = autoResizeText;
        this.container = container;
        this.content = content;
        this.emptyState = emptyState;
        this.keyboard = keyboard;
        this.progressBar = progressBar;
        this.tagLayout = tagLayout;
    }
}
