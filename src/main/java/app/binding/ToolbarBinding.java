package app.binding;

import androidx.appcompat.widget.Toolbar;

/**
 * Holds only the Toolbar; no separate root reference is kept.
 */
public final class ToolbarBinding {
    public final Toolbar toolbar;

    public ToolbarBinding(Toolbar toolbar) {
        this.toolbar = toolbar;
    }
}
