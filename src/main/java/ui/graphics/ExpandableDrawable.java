/*
 * Base for drawables that also act as their own Drawable.Callback and accept an expanded flag.
 */
package ui.graphics;

import android.graphics.drawable.Drawable;

public abstract class ExpandableDrawable extends Drawable implements Drawable.Callback {
    public abstract void setExpanded(boolean expanded);
}
